/*
 * Hosts a RecordTabFragment and a NoteTabFragment in a ViewPager kept in step with a two-segment
 * control, and shows only the toolbar icons that belong to the current page. initData builds the
 * pager, picks the opening page from AppPreferences and wires every click and page listener.
 * selectTab and the page listener both update selectedTabIndex and icon visibility, so the state
 * matches whichever control started the change. A lazily built full-screen popup offers layout
 * settings and sharing. The fragment registers with vn0.c() in initData, unregisters in
 * onDestroyView, and refreshes the note style icon when InputSettingSuccess arrives.
 */
package com.kproduce.weight.ui.fragment.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BaseFragmentPagerAdapter;
import com.kproduce.weight.databinding.FragmentRecordBinding;
import com.kproduce.weight.model.Note;
import com.kproduce.weight.model.event.DownloadSuccess;
import com.kproduce.weight.model.event.InputNoteSuccess;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.BaseFragment;
import com.kproduce.weight.ui.activity.AggregatedCalendarActivity;
import com.kproduce.weight.ui.activity.NoteSearchActivity;
import com.kproduce.weight.ui.activity.RecordLayoutSettingActivity;
import com.kproduce.weight.ui.activity.ShareActivity;
import com.kproduce.weight.ui.activity.ShareOldActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppPreferences;
import unnamed.HapticUtil;
import unnamed.vn0;
import unnamed.we4;

/**
 * Record fragment with Record and Note tabs
 */
public class RecordFragment extends BaseFragment<FragmentRecordBinding> {

    public BaseFragmentPagerAdapter pagerAdapter;
    public RecordTabFragment recordTabFragment;
    public NoteTabFragment noteTabFragment;
    /**
     * Index of the shown page: 0 for the record page and 1 for the note page, matching the order
     * in which the fragments are added to the adapter.
     */
    public int selectedTabIndex = 0;
    /**
     * Built on first use by createMorePopup and reused for later clicks; cleared in onDestroyView
     * so that a new view builds a fresh one.
     */
    public PopupWindow morePopup;
    
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_record;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        // Paired with vn0.c().r(this) in onDestroyView, so the onReceiveEvent handlers receive
        // posts only while the view exists.
        vn0.c().p(this);
        
        // Apply status bar height padding to the view anchored to the status bar
        initStatusBar(binding.viewStatusBar);

        // Get default page from preferences (0: Record, 1: Note)
        selectedTabIndex = !AppPreferences.isShowRecordDefault() ? 1 : 0;
        
        // Create fragments
        List<Fragment> fragmentList = new ArrayList<>();
        recordTabFragment = new RecordTabFragment();
        noteTabFragment = new NoteTabFragment();
        // The add order fixes the page indices: record is page 0 and note is page 1, and every
        // position check in this class relies on that.
        fragmentList.add(recordTabFragment);
        fragmentList.add(noteTabFragment);
        
        // The child fragment manager ties the tab fragments to this fragment's lifecycle rather
        // than the activity's.
        FragmentManager childFragmentManager = getChildFragmentManager();
        pagerAdapter = new BaseFragmentPagerAdapter(childFragmentManager);
        for (Fragment fragment: fragmentList) {
            pagerAdapter.addFragment(fragment);
        }
        
        binding.viewPager.setAdapter(pagerAdapter);
        // Keep both tab fragments alive
        binding.viewPager.setOffscreenPageLimit(2);
        
        // Setup segmented control
        binding.segmentedControl.setLeftText(getString(R.string.record));
        binding.segmentedControl.setRightText(getString(R.string.note));
        // Set without animation so the control already shows the opening page on first display.
        binding.segmentedControl.setSelectedIndexWithoutAnimation(selectedTabIndex);
        
        // Set sizing
        binding.segmentedControl.setHeightDp(40f);
        binding.segmentedControl.setHorizontalPaddingDp(14f);
        
        // Select tab based on default
        binding.viewPager.setCurrentItem(selectedTabIndex, false);
        
        // Show/hide toolbar icons based on selected tab
        binding.ivRecordLayoutSetting.setVisibility(selectedTabIndex == 0 ? View.VISIBLE : View.GONE);
        binding.ivAggregatedCalendar.setVisibility(selectedTabIndex == 0 ? View.VISIBLE : View.GONE);
        binding.ivNoteStyleSwitch.setVisibility(selectedTabIndex == 1 ? View.VISIBLE : View.GONE);
        binding.ivNoteSearch.setVisibility(selectedTabIndex == 1 ? View.VISIBLE : View.GONE);
        
        // Segmented control listener
        binding.segmentedControl.setOnSelectedIndexChangedListener(index -> {
            // Taps go through selectTab, which moves the pager with animation; the pager then
            // reports the new page to onPageSelected.
            selectTab(index);
        });
        
        // Page change listener
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // The listener is attached after the initial setCurrentItem call, so the opening
            // selection does not run this code or its step refresh; onResume covers that case.
            @Override
            public void onPageSelected(int position) {
                selectedTabIndex = position;
                // Keeps the control in step when the page changes by swiping, not only when it
                // changes by tapping.
                binding.segmentedControl.setSelectedIndex(position);
                
                // Update toolbar icons visibility
                binding.ivRecordLayoutSetting.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                binding.ivAggregatedCalendar.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                binding.ivNoteStyleSwitch.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                binding.ivNoteSearch.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                
                // 页面切换到记录 Tab 时刷新步数数据
                if (position == 0 && recordTabFragment != null) {
                    // Only the record page needs the step refresh; the null check covers a call
                    // before initData has created the fragment.
                    recordTabFragment.refreshStepsIfVisible(false);
                }
            }
        });
        
        // More button (reuse for custom layout setting and share)
        binding.ivRecordLayoutSetting.setOnClickListener(v -> {
            HapticUtil.light(v);
            createMorePopup();
            // createMorePopup leaves morePopup null when there is no activity, so this check stops
            // the click from failing.
            if (morePopup != null) {
                morePopup.showAsDropDown(binding.ivRecordLayoutSetting);
            }
        });
        
        // Aggregated calendar button
        binding.ivAggregatedCalendar.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AggregatedCalendarActivity.class);
            startActivity(intent);
        });
        
        // Initially show note style switch only on the Note tab
        binding.ivNoteStyleSwitch.setVisibility(selectedTabIndex == 1 ? View.VISIBLE : View.GONE);
        // Flips the stored note style and posts InputSettingSuccess so subscribers can react. The
        // icon is chosen from the value before the flip, so switching away from the old style
        // shows ic_note_grid, which is what onReceiveEvent also picks for that state.
        binding.ivNoteStyleSwitch.setOnClickListener(v -> {
            boolean oldStyle = AppPreferences.isShowNoteOldStyle();
            AppPreferences.setShowNoteOldStyle(!oldStyle);
            vn0.c().l(new InputSettingSuccess());
            binding.ivNoteStyleSwitch.setImageResource(oldStyle ? R.mipmap.ic_note_grid : R.mipmap.ic_note_list);
        });
        
        // Initially show note search icon only on the Note tab
        binding.ivNoteSearch.setVisibility(selectedTabIndex == 1 ? View.VISIBLE : View.GONE);
        binding.ivNoteSearch.setOnClickListener(v -> {
            // Open note search activity
            Intent intent = new Intent(getActivity(), NoteSearchActivity.class);
            startActivity(intent);
        });
    }

    private void createMorePopup() {
        // Builds the popup only once and only while attached to an activity, because the inflater
        // and the launched intents need that context.
        if (morePopup == null && getActivity() != null) {
            View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_record_more, null);
            
            // Blank area dismiss
            popupView.findViewById(R.id.view_blank).setOnClickListener(v -> {
                // The popup fills the screen, so its blank area serves as the tap-to-close region
                // around the menu.
                if (morePopup != null) morePopup.dismiss();
            });
            
            // Custom layout setting
            popupView.findViewById(R.id.ll_custom_layout).setOnClickListener(v -> {
                if (morePopup != null) morePopup.dismiss();
                Intent intent = new Intent(getActivity(), RecordLayoutSettingActivity.class);
                startActivity(intent);
            });
            
            // Share
            popupView.findViewById(R.id.ll_share).setOnClickListener(v -> {
                if (morePopup != null) morePopup.dismiss();
                // The share screen class follows the isShowOldVersion preference; both classes
                // receive the same shareImgType extra.
                Class<?> clazz = AppPreferences.isShowOldVersion() ? ShareOldActivity.class : ShareActivity.class;
                Intent intent = new Intent(getActivity(), clazz);
                intent.putExtra("shareImgType", 10004);
                startActivity(intent);
            });
            
            // Full-screen size lets view_blank cover everything around the menu; focusable and
            // outside-touchable let the back key and outside touches close the popup.
            morePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            morePopup.setFocusable(true);
            morePopup.setOutsideTouchable(true);
        }
    }
    
    /**
     * Applies the same icon rules as onPageSelected, which also runs once the pager moves, so both
     * paths leave the same state.
     */
    public final void selectTab(int position) {
        selectedTabIndex = position;
        binding.viewPager.setCurrentItem(position, true);
        
        // Update toolbar icons visibility
        binding.ivRecordLayoutSetting.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        binding.ivAggregatedCalendar.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        binding.ivNoteStyleSwitch.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        binding.ivNoteSearch.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Dismisses and drops the popup before the view is torn down, since it was shown anchored
        // to a view of this layout.
        if (morePopup != null) {
            morePopup.dismiss();
            morePopup = null;
        }
        vn0.c().r(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes steps when the fragment returns only if the record page is showing, because
        // returning does not pass through onPageSelected.
        if (selectedTabIndex == 0 && recordTabFragment != null) {
            recordTabFragment.refreshStepsIfVisible(false);
        }
    }

    /**
     * Runs on the main thread as ThreadMode.MAIN requests, and also fires after this fragment's
     * own style toggle; it reads the stored value, so it sets the same icon the click handler set.
     */
    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputSettingSuccess event) {
        // Update note style switch icon when setting changes
        if (binding.ivNoteStyleSwitch.getVisibility() == View.VISIBLE) {
            // Only updates while the icon is visible, which happens only on the note page.
            boolean oldStyle = AppPreferences.isShowNoteOldStyle();
            binding.ivNoteStyleSwitch.setImageResource(oldStyle ? R.mipmap.ic_note_list : R.mipmap.ic_note_grid);
        }
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Note note) {
        
    }
    
    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DownloadSuccess event) {
        
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputNoteSuccess event) {
        
    }
}
