/*
 * Shows the saved history of one body measurement kind, chosen by the integer "type" extra:
 * built-in kinds 1001 to 1007, or 2000 for a user-defined tag identified by "measureTagId". init
 * reads the extras and builds the adapter, then setupTitleAndLoad sets the title and starts the
 * query for that kind. Each query's success callback copies the stored rows into Measurements
 * objects and hands them to the adapter, or shows the empty view when there is nothing to show.
 * The add button opens UserUpdateActiviy with a second code series (7 to 13, or 17) that
 * getMeasureTypeCode and onAddClick both map from type. An InputSettingSuccess event reruns the
 * title-and-load step so the list is queried again.
 */
package com.kproduce.weight.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.measurements.MeasurementsAdapter;
import com.kproduce.weight.cache.db.BodyFatDatabase;
import com.kproduce.weight.cache.db.BustDatabase;
import com.kproduce.weight.cache.db.CalfDatabase;
import com.kproduce.weight.cache.db.CustomMeasureDatabase;
import com.kproduce.weight.cache.db.HipDatabase;
import com.kproduce.weight.cache.db.MeasureTagDatabase;
import com.kproduce.weight.cache.db.ThighDatabase;
import com.kproduce.weight.cache.db.UpperArmDatabase;
import com.kproduce.weight.cache.db.WaistDatabase;
import com.kproduce.weight.databinding.ActivityMeasurementsListBinding;
import com.kproduce.weight.model.BodyFat;
import com.kproduce.weight.model.Bust;
import com.kproduce.weight.model.Calf;
import com.kproduce.weight.model.CustomMeasure;
import com.kproduce.weight.model.Hip;
import com.kproduce.weight.model.MeasureTag;
import com.kproduce.weight.model.Measurements;
import com.kproduce.weight.model.Thigh;
import com.kproduce.weight.model.UpperArm;
import com.kproduce.weight.model.Waist;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.DensityUtils;
import unnamed.p64;
import unnamed.StatusBarUtil;
import unnamed.ThemeColors2;
import unnamed.vn0;
import unnamed.we4;
import unnamed.yg0;

/**
 * Holds the screen's state in four fields that init fills from the intent; the load methods and
 * click handlers read those fields later.
 */
public class MeasurementsListActivity extends BaseActivity<ActivityMeasurementsListBinding> {
    /**
     * Activity-side kind code, 1001 to 1007 or 2000; any other value makes setupTitleAndLoad close
     * the screen.
     */
    public int type;
    /**
     * Created once in init and reused on every reload; each successful load replaces its rows
     * through setDatas.
     */
    public MeasurementsAdapter adapter;
    /**
     * Used only when type is 2000; the default of 0 means no tag, and both setupTitleAndLoad and
     * onAddClick require it to be greater than zero.
     */
    public int measureTagId;
    /**
     * Minimum absolute vertical scroll delta that changes the add button's visibility; smaller
     * deltas are ignored.
     */
    public int scrollThreshold;

    /**
     * Reads the intent extras, prepares the views and adapter, and starts the first load; it must
     * run before any load method because their callbacks use adapter.
     */
    private void init() {
        // Taken from DensityUtils.dipToPx for 1.0F so the threshold follows screen density rather
        // than a fixed pixel count.
        scrollThreshold = DensityUtils.dipToPx(this, 1.0F);
        binding.fabAdd.setBackgroundTintList(ThemeColors2.createStateListFromAttr(this,
                R.attr.themeColor));
        // A missing extra falls back to 1001, so an intent without "type" opens the bust list.
        type = getIntent().getIntExtra("type", 1001);
        measureTagId = getIntent().getIntExtra("measureTagId", 0);
        // The remark panel appears only on the body fat list (1007) and is gone for every other
        // kind.
        binding.llFatRemark.setVisibility(type == 1007 ? View.VISIBLE : View.GONE);
        // The adapter gets the editor-series code, not type itself; for example, type 1002 gives
        // 8.
        adapter = new MeasurementsAdapter(this, getMeasureTypeCode(), measureTagId);
        binding.rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rv.setAdapter(adapter);

        // Runs last because the load callbacks it starts call adapter.setDatas and
        // adapter.setUnitLabel.
        setupTitleAndLoad();
    }

    /**
     * The lambdas read type, scrollThreshold and tvTitle when the events fire, not here, so
     * registering them before init assigns those fields still works.
     */
    private void setupListeners() {
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // With a threshold of 3 px, dy = 5 or dy = -5 passes, while dy = 2 leaves the
                // button as it is.
                if (dy > scrollThreshold || dy < -scrollThreshold) {
                    // A negative dy means scrolling back toward the top, which shows the button;
                    // scrolling toward the end of the list hides it.
                    setFabVisibility(dy < 0);
                }
            }
        });

        binding.ivBack.setOnClickListener(v -> onBackClick());
        binding.fabAdd.setOnClickListener(v -> onAddClick());
    }

    /**
     * Picks the title and query for type; onReceiveEvent also calls it, so it must stay safe to
     * call again on a live screen.
     */
    private void setupTitleAndLoad() {
        switch (type) {
            case 1001:
                binding.tvTitle.setText(getResources().getString(R.string.set_bust));
                loadBusts();
                break;
            case 1002:
                binding.tvTitle.setText(getResources().getString(R.string.set_waist));
                loadWaists();
                break;
            case 1003:
                binding.tvTitle.setText(getResources().getString(R.string.set_hip));
                loadHips();
                break;
            case 1004:
                binding.tvTitle.setText(getResources().getString(R.string.set_upper_arm));
                loadUpperArms();
                break;
            case 1005:
                binding.tvTitle.setText(getResources().getString(R.string.set_thigh));
                loadThighs();
                break;
            case 1006:
                binding.tvTitle.setText(getResources().getString(R.string.set_calf));
                loadCalves();
                break;
            case 1007:
                binding.tvTitle.setText(getResources().getString(R.string.set_body_fats));
                loadBodyFats();
                break;
            // For a custom tag the title is not a fixed string; loadTagTitle looks it up and
            // starts the data load itself once the lookup finishes.
            case 2000:
                if (measureTagId > 0) {
                    loadTagTitle();
                } else finish();
                break;
            // Unknown type codes close the screen instead of showing an empty list.
            default:
                finish();
                break;
        }
    }

    /**
     * Uses the button's show and hide calls instead of setting visibility directly.
     */
    private void setFabVisibility(boolean visible) {
        if (visible) {
            binding.fabAdd.show();
        } else {
            binding.fabAdd.hide();
        }
    }

    /**
     * Loads every stored body fat row and shows it; the bust, calf, hip, thigh, upper arm and
     * waist loaders below follow the same shape with their own DAO, row class and type stamp.
     */
    public final void loadBodyFats() {
        BodyFatDatabase.getInstance().bodyFatDao().getAll()
                .o(Schedulers.io()).j(AndroidSchedulers.mainThread())
                .a(new p64<List<BodyFat>>() {
                    @Override
                    public void onSubscribe(yg0 d) {

                    }

                    @Override
                    public void onSuccess(List<BodyFat> bodyFats) {
                        // A null or empty result takes the else branch and shows the no-data view
                        // instead of the list.
                        if (bodyFats != null && !bodyFats.isEmpty()) {
                            List<Measurements> list = new ArrayList<>();
                            for (BodyFat bodyFat : bodyFats) {
                                // Each source row becomes one Measurements with the same eight
                                // fields copied, so the adapter can handle every kind through one
                                // row type.
                                Measurements measurements = new Measurements();
                                measurements.id = bodyFat.id;
                                measurements.value = bodyFat.value;
                                measurements.createTime = bodyFat.createTime;
                                measurements.date = bodyFat.date;
                                measurements.remark = bodyFat.remark;
                                measurements.updateTime = bodyFat.updateTime;
                                measurements.deleteFlag = bodyFat.deleteFlag;
                                measurements.uploadStatus = bodyFat.uploadStatus;
                                // Rows are stamped with the activity-side code 1007, not the
                                // editor code 13 that was given to the adapter.
                                measurements.type = 1007;
                                list.add(measurements);
                            }
                            if (!list.isEmpty()) {
                                // Visibility is switched back here because an earlier empty or
                                // failed load may have hidden the list.
                                binding.rv.setVisibility(View.VISIBLE);
                                binding.llNoData.setVisibility(View.GONE);
                            }

                            // Replaces whatever rows the adapter held before, so a reload does not
                            // append duplicates.
                            adapter.setDatas(list);
                        } else showEmptyState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query shows the no-data view; rows from an earlier load stay in
                        // the adapter but the list is hidden.
                        showEmptyState();
                    }
                });
    }
    /**
     * Same flow as loadBodyFats for bust rows.
     */
    public final void loadBusts(){
        BustDatabase.getInstance().bustDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread()).a(new p64<List<Bust>>() {
            @Override
            public void onSubscribe(yg0 d) {

            }

            @Override
            public void onSuccess(List<Bust> busts) {
                if(busts!=null&&!busts.isEmpty()){
                    List<Measurements> list=new ArrayList<>();
                    for(Bust bust:busts){
                        Measurements measurements=new Measurements();
                        measurements.id = bust.id;
                        measurements.value = bust.value;
                        measurements.createTime = bust.createTime;
                        measurements.date = bust.date;
                        measurements.remark = bust.remark;
                        measurements.updateTime = bust.updateTime;
                        measurements.deleteFlag = bust.deleteFlag;
                        measurements.uploadStatus = bust.uploadStatus;
                        // Bust rows carry 1001, which matches the type that selects this loader.
                        measurements.type = 1001;
                        list.add(measurements);
                    }
                    if (!list.isEmpty()) {
                        binding.rv.setVisibility(View.VISIBLE);
                        binding.llNoData.setVisibility(View.GONE);
                    }

                    // Replaces the adapter's rows with the freshly mapped list.
                    adapter.setDatas(list);
                } else showEmptyState();
            }

            @Override
            public void onError(Throwable e) {
                // Query failure is shown the same way as having no rows.
                showEmptyState();
            }
        });
    };
    /**
     * Same flow as loadBodyFats for calf rows.
     */
    public final void loadCalves(){
        CalfDatabase.getInstance().calfDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread()).a(new p64<List<Calf>>() {
                    @Override
                    public void onSubscribe(yg0 d) {

                    }

                    @Override
                    public void onSuccess(List<Calf> calves) {
                        if(calves!=null&&!calves.isEmpty()){
                            List<Measurements> list=new ArrayList<>();
                            for(Calf calf:calves){
                                Measurements measurements=new Measurements();
                                measurements.id = calf.id;
                                measurements.value = calf.value;
                                measurements.createTime = calf.createTime;
                                measurements.date = calf.date;
                                measurements.remark = calf.remark;
                                measurements.updateTime = calf.updateTime;
                                measurements.deleteFlag = calf.deleteFlag;
                                measurements.uploadStatus = calf.uploadStatus;
                                // Calf rows carry 1006.
                                measurements.type = 1006;
                                list.add(measurements);
                            }
                            if (!list.isEmpty()) {
                                binding.rv.setVisibility(View.VISIBLE);
                                binding.llNoData.setVisibility(View.GONE);
                            }

                            adapter.setDatas(list);
                        } else showEmptyState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Query failure is shown as the empty state.
                        showEmptyState();
                    }
                });
    };

    /**
     * Loads only the custom rows whose tag matches measureTagId; it is called only from
     * loadTagTitle, after the title has been resolved.
     */
    public final void loadCustomMeasures() {
        CustomMeasureDatabase.getInstance().getCustomMeasureDao().getByTagId(measureTagId)
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread()).a(new p64<List<CustomMeasure>>() {
                    @Override
                    public void onSubscribe(yg0 d) {

                    }

                    @Override
                    public void onSuccess(List<CustomMeasure> customMeasures) {
                        if(customMeasures!=null&&!customMeasures.isEmpty()){
                            List<Measurements> list=new ArrayList<>();
                            for(CustomMeasure cm:customMeasures){
                                Measurements measurements=new Measurements();
                                measurements.id = cm.id;
                                measurements.value = cm.value;
                                measurements.createTime = cm.createTime;
                                measurements.date = cm.date;
                                measurements.remark = cm.remark;
                                measurements.updateTime = cm.updateTime;
                                measurements.deleteFlag = cm.deleteFlag;
                                measurements.uploadStatus = cm.uploadStatus;
                                // Custom rows carry 2000 whatever their tag; the tag itself is not
                                // copied onto the row.
                                measurements.type = 2000;
                                list.add(measurements);
                            }
                            // The guard above already ensures at least one row, so the list is
                            // shown directly.
                            binding.rv.setVisibility(View.VISIBLE);
                            binding.llNoData.setVisibility(View.GONE);
                            adapter.setDatas(list);
                        } else showEmptyState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Query failure is shown as the empty state.
                        showEmptyState();
                    }
                });
    }

    /**
     * Same flow as loadBodyFats for hip rows.
     */
    public final void loadHips(){
        HipDatabase.getInstance().getHipDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread()).a(new p64<List<Hip>>() {
            @Override
            public void onSubscribe(yg0 d) {

            }

            @Override
            public void onSuccess(List<Hip> hips) {
                if(hips!=null&&!hips.isEmpty()){
                    List<Measurements> list=new ArrayList<>();
                    for(Hip hip:hips){
                        Measurements measurements=new Measurements();
                        measurements.id = hip.id;
                        measurements.value = hip.value;
                        measurements.createTime = hip.createTime;
                        measurements.date = hip.date;
                        measurements.remark = hip.remark;
                        measurements.updateTime = hip.updateTime;
                        measurements.deleteFlag = hip.deleteFlag;
                        measurements.uploadStatus = hip.uploadStatus;
                        // Hip rows carry 1003.
                        measurements.type = 1003;
                        list.add(measurements);
                    }
                    if (!list.isEmpty()) {
                        binding.rv.setVisibility(View.VISIBLE);
                        binding.llNoData.setVisibility(View.GONE);
                    }

                    adapter.setDatas(list);
                } else showEmptyState();
            }

            @Override
            public void onError(Throwable e) {
                // Query failure is shown as the empty state.
                showEmptyState();
            }
        });
    };

    /**
     * Maps the activity-side code to the editor-series code given to the adapter; for example,
     * 1005 gives 11 and 2000 gives 17. onAddClick repeats this mapping inline, so the two must be
     * changed together.
     */
    public final int getMeasureTypeCode() {
        return switch (type) {
            case 1001 -> 7;
            case 1002 -> 8;
            case 1003 -> 9;
            case 1004 -> 10;
            case 1005 -> 11;
            case 1006 -> 12;
            case 1007 -> 13;
            case 2000 -> 17;
            // Unknown types give -1, though setupTitleAndLoad closes the screen for those codes.
            default -> -1;
        };
    }
    /**
     * Same flow as loadBodyFats for thigh rows.
     */
    public final void loadThighs(){
        ThighDatabase.getInstance().getThighDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread()).a(new p64<List<Thigh>>() {
            @Override
            public void onSubscribe(yg0 d) {

            }

            @Override
            public void onSuccess(List<Thigh> thighs) {
                if(thighs!=null&&!thighs.isEmpty()){
                    List<Measurements> list=new ArrayList<>();
                    for(Thigh thigh:thighs){
                        Measurements measurements=new Measurements();
                        measurements.id = thigh.id;
                        measurements.value = thigh.value;
                        measurements.createTime = thigh.createTime;
                        measurements.date = thigh.date;
                        measurements.remark = thigh.remark;
                        measurements.updateTime = thigh.updateTime;
                        measurements.deleteFlag = thigh.deleteFlag;
                        measurements.uploadStatus = thigh.uploadStatus;
                        // Thigh rows carry 1005.
                        measurements.type = 1005;
                        list.add(measurements);
                    }

                    if (!list.isEmpty()) {
                        binding.rv.setVisibility(View.VISIBLE);
                        binding.llNoData.setVisibility(View.GONE);
                    }

                    adapter.setDatas(list);
                } else showEmptyState();
            }

            @Override
            public void onError(Throwable e) {
                // Query failure is shown as the empty state.
                showEmptyState();
            }
        });
    };
    /**
     * Same flow as loadBodyFats for upper arm rows.
     */
    public final void loadUpperArms(){
        UpperArmDatabase.getInstance().getUpperArmDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread()).a(new p64<List<UpperArm>>() {
            @Override
            public void onSubscribe(yg0 d) {

            }

            @Override
            public void onSuccess(List<UpperArm> upperArms) {
                if(upperArms!=null&&!upperArms.isEmpty()){
                    List<Measurements> list=new ArrayList<>();
                    for(UpperArm upperArm:upperArms){
                        Measurements measurements=new Measurements();
                        measurements.id = upperArm.id;
                        measurements.value = upperArm.value;
                        measurements.createTime = upperArm.createTime;
                        measurements.date = upperArm.date;
                        measurements.remark = upperArm.remark;
                        measurements.updateTime = upperArm.updateTime;
                        measurements.deleteFlag = upperArm.deleteFlag;
                        measurements.uploadStatus = upperArm.uploadStatus;
                        // Upper arm rows carry 1004.
                        measurements.type = 1004;
                        list.add(measurements);
                    }
                    if (!list.isEmpty()) {
                        binding.rv.setVisibility(View.VISIBLE);
                        binding.llNoData.setVisibility(View.GONE);
                    }

                    adapter.setDatas(list);
                } else showEmptyState();
            }

            @Override
            public void onError(Throwable e) {
                // Query failure is shown as the empty state.
                showEmptyState();
            }
        });
    }
    /**
     * Same flow as loadBodyFats for waist rows.
     */
    public final void loadWaists(){
        WaistDatabase.getInstance().getWaistDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread()).a(new p64<List<Waist>>() {
            @Override
            public void onSubscribe(yg0 d) {

            }

            @Override
            public void onSuccess(List<Waist> waists) {
                if(waists!=null&&!waists.isEmpty()){
                    List<Measurements> list=new ArrayList<>();
                    for(Waist waist:waists){
                        Measurements measurements=new Measurements();
                        measurements.id = waist.id;
                        measurements.value = waist.value;
                        measurements.createTime = waist.createTime;
                        measurements.date = waist.date;
                        measurements.remark = waist.remark;
                        measurements.updateTime = waist.updateTime;
                        measurements.deleteFlag = waist.deleteFlag;
                        measurements.uploadStatus = waist.uploadStatus;
                        // Waist rows carry 1002.
                        measurements.type = 1002;
                        list.add(measurements);
                    }
                    if (!list.isEmpty()) {
                        binding.rv.setVisibility(View.VISIBLE);
                        binding.llNoData.setVisibility(View.GONE);
                    }

                    adapter.setDatas(list);
                } else showEmptyState();
            }

            @Override
            public void onError(Throwable e) {
                // Query failure is shown as the empty state.
                showEmptyState();
            }
        });
    }

    /**
     * Resolves the custom tag's display name from all stored tags, then chains into
     * loadCustomMeasures on both success and failure so the rows always load after the title is
     * set.
     */
    public final void loadTagTitle() {
        MeasureTagDatabase.getInstance().getTagDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<List<MeasureTag>>() {
                    @Override
                    public void onSubscribe(yg0 d) {

                    }

                    @Override
                    public void onSuccess(List<MeasureTag> measureTags) {
                        // Fallback title used when the result is null or no tag has a matching id.
                        String title = getString(R.string.custom_measurement);
                        if (measureTags != null) {
                            for (MeasureTag tag : measureTags) {
                                // Stops at the first tag whose id equals measureTagId; later
                                // duplicates are ignored.
                                if (tag.id == measureTagId) {
                                    title = tag.name;
                                    break;
                                }
                            }
                        }
                        binding.tvTitle.setText(title);
                        // The adapter receives the same string as the title, so a tag named "Neck"
                        // also labels the rows with "Neck".
                        adapter.setUnitLabel(title);
                        loadCustomMeasures();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the generic custom-measurement string becomes both the title
                        // and the adapter label.
                        binding.tvTitle.setText(getString(R.string.custom_measurement));
                        adapter.setUnitLabel(getString(R.string.custom_measurement));
                        loadCustomMeasures();
                    }
                });
    }

    /**
     * Opens the editor for a new entry (tag 0, no name) using the same code mapping as
     * getMeasureTypeCode; any type not listed does nothing.
     */
    public void onAddClick() {
        switch (type) {
            case 1001 -> openEditor(7, 0, null);
            case 1002 -> openEditor(8, 0, null);
            case 1003 -> openEditor(9, 0, null);
            case 1004 -> openEditor(10, 0, null);
            case 1005 -> openEditor(11, 0, null);
            case 1006 -> openEditor(12, 0, null);
            case 1007 -> openEditor(13, 0, null);
            case 2000 -> {
                // With no positive tag id the tap is ignored.
                if (measureTagId > 0) {
                    // The tag name is read from the title view, which loadTagTitle filled; before
                    // that lookup finishes, the view still holds whatever text it had before.
                    String name = binding.tvTitle.getText() != null
                            ? binding.tvTitle.getText().toString()
                            : getString(R.string.custom_measurement);
                    openEditor(17, measureTagId, name);
                }
            }
        }
    }

    public void onBackClick() {
        finish();
    }

    /**
     * Calls setupListeners before init; see setupListeners for why that order works.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by vn0.c().r(this) in onDestroy; keep the two calls paired.
        vn0.c().p(this);
        StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.base_color), true);
        setupListeners();
        init();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_measurements_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the call made in onCreate.
        vn0.c().r(this);
    }

    /**
     * Reloads with the current type and tag, so a tag renamed elsewhere also updates the title.
     */
    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputSettingSuccess inputSettingSuccess) {
        setupTitleAndLoad();
    }

    /**
     * Hides the list and shows the no-data view; it is used both for empty results and for failed
     * queries.
     */
    public final void showEmptyState() {
        binding.rv.setVisibility(View.GONE);
        binding.llNoData.setVisibility(View.VISIBLE);
    }

    /**
     * The parameters type and measureTagId hide the fields of the same name, so inside this method
     * they refer to the editor values passed in.
     */
    public final void openEditor(int type, int measureTagId, String measureTagName) {
        Intent intent = new Intent(this, UserUpdateActiviy.class);
        intent.putExtra("type", type);

        // Built-in kinds pass 0, so their intent carries only "type"; the tag extras are added
        // only for custom tags, and the name is added only when it is non-null.
        if (measureTagId > 0) {
            intent.putExtra("measureTagId", measureTagId);
            if (measureTagName != null) {
                intent.putExtra("measureTagName", measureTagName);
            }
        }

        startActivity(intent);
    }
}
