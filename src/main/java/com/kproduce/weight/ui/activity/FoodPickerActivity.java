/*
 * Drives a two-pane food picker: the left tab list chooses recent foods, the user's custom foods
 * and combos, popular foods or one of a fixed set of categories, and the right side shows the
 * matching list. currentFoodKey turns the selected tab, or the search text, into a string key that
 * refreshList, ensureFoodsLoaded and fetchFoods share with foodCache, loadingKeys and failedKeys,
 * so each server list is requested on demand and kept for the life of the screen. Tapping a food
 * opens a quantity bottom sheet whose state lives in the selectedFood, selectedServing and
 * quantity fields, while the plus button adds a default portion directly; both paths end in
 * addToCart. The cart bar expands into an animated sheet, can be saved as a combo, and on confirm
 * the cart goes back to the caller as a result extra. Custom foods, combos and diet history come
 * from local databases, and deletes store the record again with its delete flag set.
 */
package com.kproduce.weight.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.CustomFoodDatabase;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.FoodComboDatabase;
import com.kproduce.weight.databinding.ActivityFoodPickerBinding;
import com.kproduce.weight.model.CustomFood;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.DietFood;
import com.kproduce.weight.model.FoodCombo;
import com.kproduce.weight.model.net.Food;
import com.kproduce.weight.model.net.Result;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.NameInputDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.ApiResponse;
import unnamed.Call2;
import unnamed.Callback2;
import unnamed.Disposable;
import unnamed.DietFoodUtils;
import unnamed.HapticUtil;
import unnamed.AppUtil;
import unnamed.ApiClient;
import unnamed.Observable;
import unnamed.ObservableEmitter;
import unnamed.SingleObserver;
import unnamed.StatusBarUtil;
import unnamed.NumberFormatUtil;
import unnamed.ToastUtil;

/**
 * 饮食选择页：左侧栏 + 右侧列表 + 浮动加购条。
 */
public class FoodPickerActivity extends BaseActivity<ActivityFoodPickerBinding> {

    /**
     * Meal type passed by mealIntent; onCreate reads it, and it is used only to choose the cart
     * icon in setupCart.
     */
    public static final String EXTRA_MEAL_TYPE = "extra_meal_type";
    /**
     * Serializable list that onCreate preloads into the cart; any element that is not a DietFood
     * is skipped.
     */
    public static final String EXTRA_INITIAL_FOODS = "extra_initial_foods";
    /**
     * When true, the pager has one page (custom foods only), swiping and the combos tab are
     * disabled, combos are not loaded and the save-as-combo button is hidden.
     */
    public static final String EXTRA_COMBO_SELECTION_MODE = "extra_combo_selection_mode";
    /**
     * Extra under which confirmCartResult returns a copy of the cart as an ArrayList of DietFood.
     */
    public static final String EXTRA_RESULT_COMBO_FOODS = "result_combo_foods";
    /**
     * Request code shared by the create and edit flows for custom foods; a RESULT_OK reply makes
     * onActivityResult reload custom foods.
     */
    private static final int REQUEST_CREATE_CUSTOM_FOOD = 24003;
    /**
     * Request code shared by the create and edit flows for combos; a RESULT_OK reply makes
     * onActivityResult reload combos.
     */
    private static final int REQUEST_CREATE_COMBO = 24004;
    @Nullable
    public String mealType;
    public boolean selectionMode;

    /**
     * Category tabs in display order; name is the text sent to the server as the category filter
     * through the "cat:" key, and nameRes is the label shown in the tab list.
     */
    public final Category[] categories = new Category[]{
            new Category("主食", R.string.food_cat_staple),
            new Category("蔬菜", R.string.food_cat_veg),
            new Category("水果", R.string.food_cat_fruit),
            new Category("肉蛋", R.string.food_cat_meategg),
            new Category("海鲜", R.string.food_cat_seafood),
            new Category("乳品", R.string.food_cat_dairydrink),
            new Category("饮品", R.string.food_cat_drink),
            new Category("坚果", R.string.food_cat_nut),
            new Category("零食", R.string.food_cat_snack),
            new Category("菜肴", R.string.food_cat_dish)
    };

    /**
     * MY shows diet history, CUSTOM shows the custom-food and combo pager, POPULAR maps to the
     * "hot" key and CATEGORY uses the Category held by its TabItem.
     */
    public enum Section {MY, CUSTOM, POPULAR, CATEGORY}

    /**
     * Filled once by buildTabs in the order MY, CUSTOM, POPULAR, then one tab per category, so
     * POPULAR sits at index 2, where TabAdapter draws its divider.
     */
    public final List<TabItem> tabs = new ArrayList<>();
    public TabItem selectedTab;

    /**
     * Trimmed, lower-cased text of the top search box; while non-empty it overrides the selected
     * tab in currentFoodKey and hides the tab highlight.
     */
    public String searchQuery = "";
    /**
     * Trimmed filter typed into the header of the custom-foods page, matched case-insensitively by
     * filterMyFoods.
     */
    public String myFilter = "";
    /**
     * Trimmed filter typed into the header of the combos page, matched case-insensitively by
     * filterCombos.
     */
    public String comboFilter = "";

    /**
     * Server lists keyed by the strings from currentFoodKey ("hot", "cat:" plus a category name,
     * or "search:" plus the query). An entry is written only on a successful response and never
     * removed, so a cached key is not requested again.
     */
    public final Map<String, List<Food>> foodCache = new HashMap<>();
    /**
     * Keys with a request in flight; ensureFoodsLoaded skips them, so one key never has two
     * requests running at once.
     */
    public final Set<String> loadingKeys = new HashSet<>();
    /**
     * Keys whose last request failed and that have no cached list; ensureFoodsLoaded will not
     * refetch them until retrySearch removes the key.
     */
    public final Set<String> failedKeys = new HashSet<>();

    public TabAdapter tabAdapter;
    public FoodListAdapter foodListAdapter;

    // Custom food page
    public PagerAdapter2 pagerAdapter;
    /**
     * Current pager page: 0 is custom foods and 1 is combos; it decides which list the edit button
     * manages and which sub-tab is highlighted.
     */
    public int pageIndex;
    /**
     * Page holders indexed by pager position, stored in PagerAdapter2.onBindViewHolder so
     * refreshHolders and updateCartBar can reach the page views; index 1 stays null in selection
     * mode because the pager then has one page.
     */
    public final CustomPageHolder[] holders = new CustomPageHolder[2];
    @Nullable
    public Runnable searchRunnable;

    /**
     * Main-thread handler for the delayed search fetch; onDestroy clears all its callbacks so none
     * runs after the activity is gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // ====== Cart ======
    public final ArrayList<DietFood> cartItems = new ArrayList<>();
    public CartAdapter cartAdapter;
    /**
     * True while the cart sheet is open; back press and the mask collapse it first, and cart
     * changes refresh the sheet list only while it is set.
     */
    public boolean cartExpanded = false;
    @Nullable
    public Runnable dismissRunnable;
    @Nullable
    public View addAnchorView;

    // ====== Quantity dialog state ======
    @Nullable
    public Food selectedFood;
    /**
     * Serving currently chosen in the quantity sheet; quantity counts units of it, and the chips
     * replace it through onServingSelected.
     */
    @Nullable
    public Food.FoodServing selectedServing;
    /**
     * Amount in units of selectedServing, such as 150 for a gram serving or 2 for two pieces; the
     * text field, the slider and updateNutritionViews all read and write it.
     */
    public double quantity = 1.0;
    @Nullable
    public TextView kcalView, kilojouleView, carbView, proteinView, fatView;
    @Nullable
    public TextView minView, maxView;
    @Nullable
    public EditText countEdit;
    @Nullable
    public SeekBar countSeekBar;
    @Nullable
    public LinearLayout servingChips;
    @Nullable
    public TextView servingInfoView;
    /**
     * Set while the slider writes into countEdit so the text watcher ignores that change instead
     * of parsing it back and resetting the slider.
     */
    public boolean quantityUpdating = false;
    @Nullable
    public ValueAnimator statusBarAnimator;

    /**
     * In-memory copies of the database rows; loadCustomFoods, loadCombos and loadDietFoods each
     * clear and refill their list, and deletes remove single entries.
     */
    public final List<CustomFood> customFoods = new ArrayList<>();
    public final List<FoodCombo> combos = new ArrayList<>();
    /**
     * Recent diet entries as single portions, at most 30 distinct names as built by
     * buildRecentFoods.
     */
    public final List<DietFood> myFoods = new ArrayList<>();

    /**
     * Maps the two Chinese unit labels for gram and millilitre to "g" and "ml" before data is
     * stored; any other label, null included, is returned unchanged. Used when saving a combo and
     * when returning the cart.
     */
    public static String toStorageUnit(String unit) {
        if ("克".equals(unit)) return "g";
        if ("毫升".equals(unit)) return "ml";
        return unit;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_food_picker;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The status bar starts in base_color, the same color animateStatusBar returns to when the
        // cart collapses.
        StatusBarUtil.init(this, getResources().getColor(R.color.base_color), true);

        mealType = getIntent().getStringExtra(EXTRA_MEAL_TYPE);
        selectionMode = getIntent().getBooleanExtra(EXTRA_COMBO_SELECTION_MODE, false);
        // The extra is read as Serializable and filtered element by element, so a missing extra or
        // a list holding other types leaves the cart empty or partly filled rather than failing.
        Serializable initialFoods = getIntent().getSerializableExtra(EXTRA_INITIAL_FOODS);
        if (initialFoods instanceof List) {
            for (Object item : (List<?>) initialFoods) {
                if (item instanceof DietFood) {
                    cartItems.add((DietFood) item);
                }
            }
        }

        // Tabs must exist before selectedTab is read, and every adapter must be set up before the
        // load calls below, since their callbacks call refreshList and refreshHolders.
        buildTabs();
        selectedTab = tabs.get(0);
        setupTabList();
        setupFoodList();
        setupCustomPager();
        setupSearch();
        setupCart();

        binding.ivBack.setOnClickListener(v -> finish());
        binding.btnAddCustomFood.setOnClickListener(v -> {
            HapticUtil.light(v);
            startActivityForResult(CustomFoodCreateActivity.createIntent(this), REQUEST_CREATE_CUSTOM_FOOD);
        });
        // The manage sheet lists combos only when the combos page is showing outside selection
        // mode; otherwise it manages custom foods.
        binding.tvEdit.setOnClickListener(v -> showManageSheet(!selectionMode && pageIndex == 1));

        // Loads are started without waiting; each callback refreshes only the views that show its
        // data.
        loadCustomFoods();
        if (!selectionMode) {
            loadCombos();
        }
        loadDietFoods();
        // Renders the MY tab at once; its list stays empty until loadDietFoods delivers.
        refreshList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both editor request codes reload their whole list from the database on RESULT_OK; any
        // other reply is ignored.
        if (requestCode == REQUEST_CREATE_CUSTOM_FOOD && resultCode == RESULT_OK) {
            loadCustomFoods();
            return;
        }
        if (requestCode == REQUEST_CREATE_COMBO && resultCode == RESULT_OK) {
            loadCombos();
        }
    }

    @Override
    public void onBackPressed() {
        // An open cart sheet takes the back press and is collapsed with its animation instead of
        // closing the screen.
        if (cartExpanded) {
            collapseCart();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Removes the pending search fetch so it cannot call into a finishing activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // ====== Intent factory ======

    public static Intent mealIntent(Context context, @Nullable String mealType) {
        // Opens the picker in meal mode, where combos can be saved and the combos page is
        // available.
        Intent intent = new Intent(context, FoodPickerActivity.class);
        intent.putExtra(EXTRA_MEAL_TYPE, mealType);
        return intent;
    }

    /**
     * Opens the picker in combo selection mode; the list is copied into an ArrayList so the extra
     * is Serializable, and null becomes an empty list.
     */
    public static Intent comboSelectionIntent(Context context, @Nullable List<DietFood> initialFoods) {
        Intent intent = new Intent(context, FoodPickerActivity.class);
        intent.putExtra(EXTRA_COMBO_SELECTION_MODE, true);
        intent.putExtra(EXTRA_INITIAL_FOODS, initialFoods == null ? new ArrayList<DietFood>() : new ArrayList<>(initialFoods));
        return intent;
    }

    // ====== Build tabs ======

    public final void buildTabs() {
        // Called once from onCreate; the tab order here fixes the divider index used by TabAdapter
        // and the POPULAR default in currentFoodKey.
        tabs.add(new TabItem(Section.MY, null));
        tabs.add(new TabItem(Section.CUSTOM, null));
        tabs.add(new TabItem(Section.POPULAR, null));
        for (Category c : categories) {
            tabs.add(new TabItem(Section.CATEGORY, c));
        }
    }

    // ====== Left tab list ======

    public final void setupTabList() {
        // The left list reads the tabs field directly, so adding tabs needs a notifyDataSetChanged
        // on this adapter.
        tabAdapter = new TabAdapter();
        binding.rvTabs.setLayoutManager(new LinearLayoutManager(this));
        binding.rvTabs.setAdapter(tabAdapter);
    }

    // ====== Right food list ======

    public final void setupFoodList() {
        // One adapter serves diet history and server foods; refreshList decides which of its modes
        // is filled.
        foodListAdapter = new FoodListAdapter();
        binding.rvFoods.setLayoutManager(new LinearLayoutManager(this));
        binding.rvFoods.setAdapter(foodListAdapter);
    }

    // ====== Search ======

    public final void setupSearch() {
        // Only afterTextChanged does work, once per edit, with the final text.
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed and lower-cased with the default locale, so "search:" keys differ only
                // by meaningful text; "  Rice " and "rice" share a cache entry.
                searchQuery = s.toString().trim().toLowerCase(Locale.getDefault());
                binding.ivClearSearch.setVisibility(searchQuery.isEmpty() ? View.GONE : View.VISIBLE);
                if (searchRunnable != null) {
                    handler.removeCallbacks(searchRunnable);
                }
                // An empty query posts nothing and the list falls back to the selected tab through
                // currentFoodKey.
                if (!searchQuery.isEmpty()) {
                    final String query = searchQuery;
                    // The query is captured so the posted task fetches the text of this keystroke
                    // even if searchQuery changes later; ensureFoodsLoaded ignores it when that
                    // key is already cached, loading or failed.
                    searchRunnable = () -> ensureFoodsLoaded("search:" + query);
                    handler.postDelayed(searchRunnable, 300);
                }
                // Runs on every keystroke so the list, loading state and tab highlight follow the
                // new key right away.
                refreshList();
            }
        });

        // Clearing the text goes through afterTextChanged, which hides this button and returns the
        // list to the selected tab.
        binding.ivClearSearch.setOnClickListener(v -> binding.etSearch.setText(""));
    }

    // ====== Cart bar ======

    public final void setupCart() {
        cartAdapter = new CartAdapter();
        binding.rvCart.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCart.setAdapter(cartAdapter);

        // Tapping the dimmed mask behind the sheet closes it; tapping the bar toggles it.
        binding.cartMask.setOnClickListener(v -> collapseCart());
        binding.cartBar.setOnClickListener(v -> toggleCart());
        binding.btnCartConfirm.setOnClickListener(v -> confirmCartResult());
        // Saving a combo is hidden in selection mode, and saveCartAsCombo also returns early
        // there.
        binding.btnSaveCombo.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
        binding.btnSaveCombo.setOnClickListener(v -> saveCartAsCombo());

        // updateCartBar runs once here so a cart preloaded from the intent is shown on first
        // layout.
        binding.ivCartIcon.setImageResource(AppUtil.getFoodIcon(mealType));
        updateCartBar();
    }

    // ====== Custom foods pager ======

    public final void setupCustomPager() {
        // In selection mode only one page exists, swiping is turned off and one offscreen page is
        // kept; otherwise both pages stay alive so holders keeps two bound pages.
        pagerAdapter = new PagerAdapter2();
        binding.customPager.setAdapter(pagerAdapter);
        binding.customPager.setOffscreenPageLimit(selectionMode ? 1 : 2);
        binding.customPager.setUserInputEnabled(!selectionMode);

        binding.customPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Ignores repeat callbacks for the page already shown so the haptic and UI updates
                // run once per change.
                if (pageIndex == position) return;
                pageIndex = position;
                HapticUtil.light(binding.getRoot());
                updateTabSelection();
                updateEditButton();
            }
        });

        // Sub-tab taps scroll the pager, and the change reaches pageIndex through onPageSelected
        // rather than here.
        binding.tvTabMy.setOnClickListener(v -> {
            if (pageIndex == 0) return;
            HapticUtil.light(v);
            binding.customPager.setCurrentItem(0, true);
        });

        binding.tvTabCombos.setOnClickListener(v -> {
            // In selection mode the combos page does not exist, so the tap is ignored.
            if (pageIndex == 1 || selectionMode) return;
            HapticUtil.light(v);
            binding.customPager.setCurrentItem(1, true);
        });

        updateTabSelection();
    }

    // ====== Data loading ======

    public final void loadDietFoods() {
        // Diet rows are turned into recent single portions by buildRecentFoods before onSuccess
        // sees them; errors are ignored and leave the previous list in place.
        DietDatabase.getInstance().dietDao().getAll()
                .i(FoodPickerActivity::buildRecentFoods)
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<DietFood>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {}

                    @Override
                    public void onSuccess(@NonNull List<DietFood> foods) {
                        // The callback can arrive after the screen is destroyed; its views must
                        // not be touched then.
                        if (isDestroyed()) return;
                        myFoods.clear();
                        myFoods.addAll(foods);
                        // Only the MY tab shows this list, so other tabs are not redrawn.
                        if ("my".equals(currentFoodKey())) {
                            refreshList();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {}
                });
    }

    /** 用户最近记录（去重，单份，最多 30 条）。 */
    public static List<DietFood> buildRecentFoods(List<Diet> diets) throws Exception {
        // Walks the diets in the order the DAO returns them, decodes each stored food list and
        // keeps the first single-portion entry for each name, skipping blank names. Example:
        // entries A, B, A, C give A, B, C. A null list yields an empty result.
        Set<String> names = new HashSet<>();
        List<DietFood> foods = new ArrayList<>();
        if (diets != null) {
            for (Diet diet : diets) {
                List<DietFood> items = DietFood.decode(diet.foods);
                for (DietFood item : items) {
                    DietFood single = item.toSinglePortion();
                    if (single.name == null || single.name.isEmpty()) continue;
                    if (names.add(single.name)) {
                        foods.add(single);
                    }
                    // Checked after every entry, so the walk stops as soon as the 30th distinct
                    // name is added, even in the middle of a diet.
                    if (foods.size() >= 30) return foods;
                }
            }
        }
        return foods;
    }

    /**
     * Reloads custom foods, then refreshes both pager pages, the right list when the CUSTOM tab is
     * showing, and an open manage sheet; errors are ignored.
     */
    public final void loadCustomFoods() {
        CustomFoodDatabase.getInstance().customFoodDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<CustomFood>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {}

                    @Override
                    public void onSuccess(@NonNull List<CustomFood> foods) {
                        if (isDestroyed()) return;
                        customFoods.clear();
                        customFoods.addAll(foods);
                        refreshHolders();
                        if ("custom".equals(currentFoodKey())) {
                            refreshList();
                        }
                        // Keeps an open manage sheet in step after an edit or create returns.
                        if (dismissRunnable != null) dismissRunnable.run();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {}
                });
    }

    /**
     * Converts each custom food into a new Food flagged isCustom so the shared list adapter and
     * quantity sheet handle both kinds; called again on every filter change, so each call builds
     * fresh objects.
     */
    public final List<Food> customFoodsAsFoods() {
        List<Food> foods = new ArrayList<>();
        for (CustomFood custom : customFoods) {
            Food food = new Food();
            food.uuid = custom.uuid;
            food.name = custom.name;
            food.calory = custom.calory;
            food.protein = custom.protein;
            food.fat = custom.fat;
            food.carbohydrate = custom.carb;
            // 使用自定义单位名称，如 颗、片、块
            String servingLabel = custom.servingLabel;
            // Labels such as piece or slice come from the user; an empty label falls back to the
            // generic portion label.
            if (servingLabel == null || servingLabel.isEmpty()) {
                servingLabel = "份";
            }
            // 使用已有的 servings JSON（保留多单位信息）
            if (custom.servings != null && !custom.servings.trim().isEmpty()) {
                food.servings = custom.servings;
            } else {
                // 没有 servings 时生成默认格式
                try {
                    // Builds a single serving of the fallback label worth 100 g with a default
                    // count of 1; JSONObject.put declares JSONException, which is why this sits in
                    // a try.
                    JSONObject so = new JSONObject();
                    so.put("label", servingLabel);
                    so.put("ratio", 1);
                    so.put("gram", 100);
                    so.put("def", 1);
                    so.put("count", 1);
                    JSONArray servingsArr = new JSONArray();
                    servingsArr.put(so);
                    food.servings = servingsArr.toString();
                } catch (Exception e) {
                    // Same single serving as the built JSON, but always with the generic portion
                    // label.
                    food.servings = "[{\"label\":\"份\",\"ratio\":1,\"gram\":100,\"def\":1,\"count\":1}]";
                }
            }
            // isCustom switches pricing in the list, the default count in addFoodWithDefault and
            // the hidden serving info in the sheet.
            food.isCustom = true;
            foods.add(food);
        }
        return foods;
    }

    /** 按名称过滤自定义食品。 */
    public final List<Food> filterMyFoods() {
        // An empty filter returns the full list; otherwise names are compared lower-cased, and a
        // null name counts as empty, so it never matches a non-empty filter.
        List<Food> foods = customFoodsAsFoods();
        String f = myFilter.toLowerCase(Locale.getDefault());
        if (f.isEmpty()) return foods;
        List<Food> filtered = new ArrayList<>();
        for (Food food : foods) {
            String name = food.name == null ? "" : food.name;
            if (name.toLowerCase(Locale.getDefault()).contains(f)) {
                filtered.add(food);
            }
        }
        return filtered;
    }

    // ====== Enter/exit cart ======

    public final void toggleCart() {
        // Opening does nothing for an empty cart; the list and count are refreshed before the
        // sheet becomes visible.
        if (cartExpanded) {
            collapseCart();
        } else {
            if (cartItems.isEmpty()) return;
            HapticUtil.light(binding.getRoot());
            cartExpanded = true;
            cartAdapter.notifyDataSetChanged();
            binding.tvSheetCount.setText(getString(R.string.food_cart_selected, cartItems.size()));
            binding.cartMask.setVisibility(View.VISIBLE);
            binding.cartSheet.setVisibility(View.VISIBLE);
            // The cart list height is capped on the next frame, once it has been laid out with the
            // new items.
            scheduleCartLayout();

            // The mask starts fully transparent and fades in over the same 240 ms as the sheet
            // slide.
            binding.cartMask.setAlpha(0f);
            binding.cartMask.animate()
                    .alpha(1f)
                    .setDuration(240)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();

            animateStatusBar(true);

            LinearLayout a = binding.cartSheet;
            // The sheet's height is only known after layout, so the slide-in starts in a one-shot
            // pre-draw listener that removes itself first so it runs once.
            a.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    a.getViewTreeObserver().removeOnPreDrawListener(this);
                    int h = a.getHeight();
                    // Before layout the height can be 0; half the screen height is used then, so
                    // the sheet still starts below view.
                    if (h <= 0) h = getResources().getDisplayMetrics().heightPixels / 2;
                    a.setTranslationY(h);
                    a.animate().translationY(0)
                            .setDuration(240)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();
                    // Returning true lets the frame draw with the new translation.
                    return true;
                }
            });
        }
    }

    public final void scheduleCartLayout() {
        // Posting to the list defers the height check until after its next layout pass.
        binding.rvCart.post(this::adjustCartListHeight);
    }

    public final void collapseCart() {
        // When the sheet is not open, the views are hidden at once without animation, so this is
        // also safe to call from updateCartBar when the cart empties.
        if (!cartExpanded) {
            binding.cartMask.setVisibility(View.GONE);
            binding.cartSheet.setVisibility(View.GONE);
            return;
        }
        // The flag drops before the animations so a second tap or back press during the slide-out
        // does not start them again.
        cartExpanded = false;

        // 状态栏颜色恢复
        animateStatusBar(false);

        // Mask fades out and is hidden only when the fade ends, so it keeps catching taps until
        // then.
        binding.cartMask.animate()
                .alpha(0f)
                .setDuration(220)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(this::hideCartSheet)
                .start();

        LinearLayout a = binding.cartSheet;
        // The same half-screen fallback as opening is used if the sheet has no measured height.
        int h = a.getHeight();
        if (h <= 0) h = getResources().getDisplayMetrics().heightPixels / 2;
        a.animate().translationY(h)
                .setDuration(220)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(() -> hideCartView(a))
                .start();
    }

    /**
     * End action of the mask fade-out; hides the mask once it is transparent.
     */
    public final void hideCartSheet() {
        binding.cartMask.setVisibility(View.GONE);
    }

    /**
     * End action of the slide-out; translation is reset to 0 so the next opening measures and
     * positions the sheet from a clean state.
     */
    public final void hideCartView(LinearLayout a) {
        a.setVisibility(View.GONE);
        a.setTranslationY(0);
        binding.cartBar.setBackgroundResource(R.drawable.bg_cart_bar);
        updateCartPadding();
    }

    // ====== Update UI ======

    public final void updateCartBar() {
        // Bar visibility follows the cart size, and list padding follows the bar so the last rows
        // are not hidden behind it.
        boolean has = !cartItems.isEmpty();
        binding.cartBar.setVisibility(has ? View.VISIBLE : View.GONE);

        // 动态调整列表底部 padding，避免被购物车条遮挡
        int bottomPad = dp(has ? 96 : 40);
        binding.rvFoods.setPadding(binding.rvFoods.getPaddingLeft(), binding.rvFoods.getPaddingTop(),
                binding.rvFoods.getPaddingRight(), bottomPad);
        // A null holder means the pager page was never bound; bindPage applies the same padding
        // rule when it binds.
        for (CustomPageHolder holder : holders) {
            if (holder != null) {
                holder.itemList.setPadding(holder.itemList.getPaddingLeft(), holder.itemList.getPaddingTop(),
                        holder.itemList.getPaddingRight(), bottomPad);
            }
        }

        // An emptied cart also closes an open sheet, for example after deleting the last item from
        // it.
        if (!has) {
            if (cartExpanded) collapseCart();
            return;
        }
        // 更新未展开条的文字
        double totalKcal = 0;
        // kcal of each cart item already covers its whole amount, so the bar shows a plain sum
        // rounded to a whole number.
        for (DietFood f : cartItems) totalKcal += f.kcal;
        binding.tvCartCount.setText(getString(R.string.food_cart_selected, cartItems.size()));
        binding.tvCartKcal.setText(Math.round(totalKcal) + " " + getString(R.string.food_kcal_unit));
    }

    public final void updateCartPadding() {
        // Restores the bar's padding after the sheet closes.
        binding.cartBar.setPadding(dp(16), dp(13), dp(16), dp(13));
    }

    public final void updateTabSelection() {
        // Both sub-tabs are restyled from pageIndex alone: selected gets the green color, bold
        // text and selected background.
        boolean isMy = pageIndex == 0;
        binding.tvTabMy.setBackgroundResource(isMy
                ? R.drawable.bg_food_subtab_selected : R.drawable.bg_food_subtab_unselected);
        binding.tvTabCombos.setBackgroundResource(isMy
                ? R.drawable.bg_food_subtab_unselected : R.drawable.bg_food_subtab_selected);
        int green = ContextCompat.getColor(this, R.color.theme_green_color);
        int gray = ContextCompat.getColor(this, R.color.text_black_color_50);
        binding.tvTabMy.setTextColor(isMy ? green : gray);
        binding.tvTabCombos.setTextColor(isMy ? gray : green);
        binding.tvTabMy.setTypeface(Typeface.create(binding.tvTabMy.getTypeface(), isMy ? Typeface.BOLD : Typeface.NORMAL));
        binding.tvTabCombos.setTypeface(Typeface.create(binding.tvTabCombos.getTypeface(), isMy ? Typeface.NORMAL : Typeface.BOLD));
    }

    public final void updateEditButton() {
        // Edit is shown only on the CUSTOM tab and only when the list on the current page (combos
        // on page 1, custom foods otherwise) has entries.
        boolean inCustom = "custom".equals(currentFoodKey());
        boolean hasItems = pageIndex == 1 ? !combos.isEmpty() : !customFoods.isEmpty();
        binding.tvEdit.setVisibility(inCustom && hasItems ? View.VISIBLE : View.GONE);
        binding.tvEdit.setText(R.string.workout_picker_edit_btn);
    }

    /**
     * Rebinds every bound pager page from the current lists and filters, then re-evaluates the
     * edit button.
     */
    public final void refreshHolders() {
        for (CustomPageHolder h : holders) {
            if (h != null) {
                h.bindPage(h.position);
            }
        }
        updateEditButton();
    }

    // ====== Manage combos / custom foods sheets ======

    public final void showManageSheet(boolean isCombos) {
        // Builds a fresh sheet each time; the list reads combos or customFoods live through
        // ManageAdapter.
        BottomSheetDialog dlg = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.sheet_manage_custom_food, null);

        TextView title = sheetView.findViewById(R.id.tv_sheet_title);
        title.setText(isCombos ? R.string.food_combo_manage : R.string.food_manage_custom);

        sheetView.findViewById(R.id.iv_sheet_close).setOnClickListener(v -> dlg.dismiss());

        RecyclerView listView = sheetView.findViewById(R.id.rv_manage_list);
        TextView emptyHint = sheetView.findViewById(R.id.tv_manage_empty);
        ManageAdapter adapter = new ManageAdapter(isCombos);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        // The same refresh runs now, after each delete through the adapter callback, and after
        // reloads through dismissRunnable.
        Runnable refresh = () -> updateManageList(isCombos, listView, emptyHint, adapter);
        adapter.setRefreshCallback(refresh);
        refresh.run();
        dismissRunnable = refresh;

        dlg.setOnDismissListener(d -> {
            // Cleared only when this sheet's action is still the stored one, so a newer sheet's
            // refresh is not dropped.
            if (dismissRunnable == refresh) {
                dismissRunnable = null;
            }
        });
        dlg.setContentView(sheetView);
        ViewGroup.LayoutParams lp = sheetView.getLayoutParams();
        if (lp != null) {
            // The content view is set to 60 % of the screen height, e.g. 1440 px on a 2400 px
            // screen; the params exist only after setContentView.
            lp.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.6);
            sheetView.setLayoutParams(lp);
        }
        // Runs once the sheet is shown, when the material bottom sheet container exists and can be
        // made transparent.
        dlg.setOnShowListener(d -> makeSheetBackgroundTransparent(dlg, d));
        dlg.show();
    }

    public final void updateManageList(boolean isCombos, RecyclerView listView, TextView emptyHint,
                                       ManageAdapter adapter) {
        // An empty source list swaps the list for an empty hint matching the kind being managed.
        if ((isCombos ? combos : customFoods).isEmpty()) {
            listView.setVisibility(View.GONE);
            emptyHint.setVisibility(View.VISIBLE);
            emptyHint.setText(isCombos ? R.string.food_combo_empty : R.string.food_custom_empty);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyHint.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    public final void openCustomFoodEditor(CustomFood food) {
        // Reuses the create request code, so saving an edit reloads custom foods like a create
        // does.
        startActivityForResult(CustomFoodCreateActivity.createEditIntent(this, food), REQUEST_CREATE_CUSTOM_FOOD);
    }

    public final void openComboEditor(FoodCombo combo) {
        // Reuses the create request code, so saving an edit reloads combos like a create does.
        startActivityForResult(FoodComboCreateActivity.createEditIntent(this, combo), REQUEST_CREATE_COMBO);
    }

    /**
     * After the user confirms, the object is flagged deleted, stamped with the current time and
     * marked as not uploaded, then stored again.
     */
    public final void confirmDeleteCustom(CustomFood food, @Nullable Runnable onDeleted) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.food_delete_title)
                .setMessage(getString(R.string.exercise_delete_confirm, food.name))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    // 软删除：标记后重新写入，等待同步
                    food.deleteFlag = 1;
                    food.updateTime = System.currentTimeMillis();
                    food.uploadStatus = 0;
                    // deleteCustomFoodInDb stores the flagged record; its emitted value then
                    // reaches onCustomFoodDeleted.
                    Observable.<Long>b(emitter -> deleteCustomFoodInDb(food, emitter))
                            .y(Schedulers.io())
                            .q(AndroidSchedulers.mainThread())
                            .t(result -> onCustomFoodDeleted(food, onDeleted, result));
                })
                .show();
    }

    /**
     * Removes the object from the in-memory list instead of reloading, then refreshes the pager,
     * the right list and the caller's view.
     */
    public final void onCustomFoodDeleted(CustomFood food, Runnable onDeleted, Long result) throws Exception {
        customFoods.remove(food);
        refreshHolders();
        refreshList();
        if (onDeleted != null) onDeleted.run();
    }

    public final void saveCartAsCombo() {
        // Nothing to save from an empty cart, and combos are not saved in selection mode.
        if (cartItems.isEmpty() || selectionMode) return;
        HapticUtil.light(binding.getRoot());
        NameInputDialog dlg = new NameInputDialog(this, getString(R.string.food_combo_save),
                getString(R.string.food_combo_name_hint), 20);
        dlg.setOnConfirmListener(this::saveComboNamed);
        dlg.show();
    }

    public final void saveComboNamed(String name) {
        // Items are copied so converting units for storage does not change the labels shown in the
        // cart.
        ArrayList<DietFood> items = new ArrayList<>();
        for (DietFood f : cartItems) {
            DietFood copy = new DietFood();
            copy.uuid = f.uuid;
            copy.name = f.name;
            copy.grams = f.grams;
            copy.kcal = f.kcal;
            copy.servingLabel = toStorageUnit(f.servingLabel);
            copy.servingCount = f.servingCount;
            copy.protein = f.protein;
            copy.fat = f.fat;
            copy.carb = f.carb;
            items.add(copy);
        }
        long now = System.currentTimeMillis();
        FoodCombo combo = new FoodCombo();
        // A new random UUID and the same create and update time; the combo starts unsynced and not
        // deleted.
        combo.uuid = UUID.randomUUID().toString();
        combo.name = name;
        combo.items = DietFood.encode(items);
        combo.uploadStatus = 0;
        combo.createTime = now;
        combo.updateTime = now;
        combo.deleteFlag = 0;
        // insertComboInDb emits the insert result; success reaches onComboSaved, while errors are
        // swallowed with no message.
        Observable.<Long>b(emitter -> insertComboInDb(combo, emitter))
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .u(id -> onComboSaved(id), e -> {});
    }

    public final void onComboSaved(Long id) throws Exception {
        // Confirms the save and reloads combos so the new one appears on the combos page.
        ToastUtil.show(getString(R.string.food_combo_saved));
        loadCombos();
    }

    public final void confirmDeleteCombo(FoodCombo combo, @Nullable Runnable onDeleted) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.food_combo_delete_title)
                .setMessage(getString(R.string.exercise_delete_confirm, combo.name))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    // 软删除：标记后重新写入，等待同步
                    combo.deleteFlag = 1;
                    combo.updateTime = System.currentTimeMillis();
                    combo.uploadStatus = 0;
                    Observable.<Long>b(emitter -> deleteComboInDb(combo, emitter))
                            .y(Schedulers.io())
                            .q(AndroidSchedulers.mainThread())
                            .t(result -> onComboDeleted(combo, onDeleted, result));
                })
                .show();
    }

    /**
     * In-memory removal mirrors onCustomFoodDeleted for combos.
     */
    public final void onComboDeleted(FoodCombo combo, Runnable onDeleted, Long result) throws Exception {
        combos.remove(combo);
        refreshHolders();
        refreshList();
        if (onDeleted != null) onDeleted.run();
    }

    /**
     * Stores the flagged combo again with the DAO's insert and emits a dummy 0 once it returns,
     * since onComboDeleted ignores the value.
     */
    public static void deleteComboInDb(FoodCombo combo, ObservableEmitter<Long> emitter) throws Exception {
        FoodComboDatabase.getInstance().comboDao().insert(combo);
        emitter.onNext(0L);
        emitter.onComplete();
    }

    /**
     * Stores the flagged custom food again with the DAO's insert and emits a dummy 0 once it
     * returns.
     */
    public static void deleteCustomFoodInDb(CustomFood food, ObservableEmitter<Long> emitter) throws Exception {
        CustomFoodDatabase.getInstance().customFoodDao().insert(food);
        emitter.onNext(0L);
        emitter.onComplete();
    }

    /**
     * Emits whatever the DAO's insert returns, then completes.
     */
    public static void insertComboInDb(FoodCombo combo, ObservableEmitter<Long> emitter) throws Exception {
        emitter.onNext(FoodComboDatabase.getInstance().comboDao().insert(combo));
        emitter.onComplete();
    }

    /**
     * Reloads combos, then refreshes the pager pages, the right list on the CUSTOM tab and an open
     * manage sheet; errors are ignored.
     */
    public final void loadCombos() {
        FoodComboDatabase.getInstance().comboDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<FoodCombo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {}

                    @Override
                    public void onSuccess(@NonNull List<FoodCombo> list) {
                        if (isDestroyed()) return;
                        combos.clear();
                        combos.addAll(list);
                        refreshHolders();
                        if ("custom".equals(currentFoodKey())) {
                            refreshList();
                        }
                        if (dismissRunnable != null) dismissRunnable.run();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {}
                });
    }

    /**
     * An empty filter returns a copy of all combos; otherwise names are matched lower-cased, with
     * a null name treated as empty.
     */
    public final List<FoodCombo> filterCombos() {
        String f = comboFilter.toLowerCase(Locale.getDefault());
        if (f.isEmpty()) return new ArrayList<>(combos);
        List<FoodCombo> filtered = new ArrayList<>();
        for (FoodCombo combo : combos) {
            String n = combo.name == null ? "" : combo.name;
            if (n.toLowerCase(Locale.getDefault()).contains(f)) {
                filtered.add(combo);
            }
        }
        return filtered;
    }

    public final void addComboToCart(FoodCombo combo) {
        // Adds the combo's stored items directly, without the quantity sheet; their units keep the
        // stored form, which localizeUnit leaves unchanged.
        addFoodsToCart(DietFood.decode(combo.items));
    }

    // ====== Quantity bottom sheet ======

    public final void openFood(Food food) {
        // Tapping a row opens the quantity sheet with the food's default serving and amount.
        HapticUtil.light(binding.getRoot());
        showQuantitySheet(food, null);
    }

    public final void addFoodWithDefault(Food food) {
        // Default amount: a custom food uses its serving's saved count (1 when unset); a server
        // food uses 100 for a gram or millilitre serving and 1 for any other unit, so rice per 100
        // g is added as 100 g and a boiled egg as 1 piece.
        Food.FoodServing sv = food.defaultServing();
        // 计算默认数量：
        // - 服务器食品：如果单位是克/毫升（即 100g 模式）用 100，否则用 1
        // - 自定义食品：使用保存的默认数量
        double defaultCount;
        if (food.isCustom) {
            defaultCount = sv.defaultCount != null ? sv.defaultCount : 1.0;
        } else {
            defaultCount = isGramOrMlUnit(sv.label) ? 100 : 1;
        }
        DietFood item = buildCartItem(food, sv, defaultCount);
        // The cart bar becomes visible inside addToCart, and the animation is posted afterwards
        // because animateAddToCart returns early while the bar is hidden.
        addToCart(item);
        // 从点击的加号位置播放加购动画
        binding.getRoot().post(this::animateAddToCart);
    }

    /** 记录加购动画的起点（优先使用其中的加号图标）。 */
    private void rememberAddView(View view) {
        // Prefers the plus icon inside the tapped view so the animation starts from its center.
        View icon = view.findViewById(R.id.iv_add);
        addAnchorView = icon != null ? icon : view;
    }

    /** 从加号按钮飞向购物车图标的动画。 */
    public final void animateAddToCart() {
        // Nothing happens when no plus button was ever tapped or the cart bar is hidden.
        View anchor = addAnchorView;
        if (anchor == null) return;
        // 检查购物车条是否可见
        if (binding.cartBar.getVisibility() != View.VISIBLE) return;

        // The flying dot is added to the window's decor view, so all positions are converted from
        // screen coordinates to that view's coordinates.
        ViewGroup parent = (ViewGroup) getWindow().getDecorView();
        int[] parentLoc = new int[2];
        parent.getLocationOnScreen(parentLoc);

        // 购物车图标中心
        int[] destLoc = new int[2];
        binding.ivCartIcon.getLocationOnScreen(destLoc);
        // Destination is the center of the cart icon.
        float destX = destLoc[0] - parentLoc[0] + binding.ivCartIcon.getWidth() / 2f;
        float destY = destLoc[1] - parentLoc[1] + binding.ivCartIcon.getHeight() / 2f;

        // 起点：锚点中心
        int[] startLoc = new int[2];
        anchor.getLocationOnScreen(startLoc);
        float startX = startLoc[0] - parentLoc[0] + anchor.getWidth() / 2f;
        float startY = startLoc[1] - parentLoc[1] + anchor.getHeight() / 2f;

        // A 22 dp green circle is created for each add and removed when its animation ends.
        int flySize = dp(22);
        // 创建翻飞 View
        View fly = new View(this);
        GradientDrawable flyCircle = new GradientDrawable();
        flyCircle.setShape(GradientDrawable.OVAL);
        flyCircle.setColor(ContextCompat.getColor(this, R.color.theme_green_color));
        fly.setBackground(flyCircle);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(flySize, flySize);
        parent.addView(fly, lp);
        fly.setX(startX - flySize / 2f);
        fly.setY(startY - flySize / 2f);

        // 曲线动画
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(480);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        // startY is passed again as the middle point's y, so the curve's control point is (destX,
        // startY): the dot moves sideways first and drops toward the cart late.
        anim.addUpdateListener(animation -> applyFlyFrame(destX, startY, startX, destY, fly, flySize, animation));
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the dot so repeated adds do not leave views on the decor view.
                parent.removeView(fly);
            }
        });
        anim.start();
    }

    public static void applyFlyFrame(float x, float startY, float startX, float y, View fly, int flySize, ValueAnimator animation) {
        // Quadratic Bezier from (startX, startY) through control (x, startY) to (x, y). At t =
        // 0.5: cx = 0.25·startX + 0.75·x and cy = 0.75·startY + 0.25·y, so by half time the dot
        // has covered three quarters of the horizontal distance but one quarter of the drop. It
        // also shrinks from full size to half and fades from opaque to clear.
        float t = (float) animation.getAnimatedValue();
        // 二次贝塞尔曲线
        float parabolaT = 1 - t;
        float cx = startX * parabolaT * parabolaT
                + 2 * parabolaT * t * x
                + t * t * x;
        float cy = startY * parabolaT * parabolaT
                + 2 * parabolaT * t * startY
                + t * t * y;
        fly.setX(cx - flySize / 2f);
        fly.setY(cy - flySize / 2f);
        // 缩小
        float scale = 1 - t * 0.5f;
        fly.setScaleX(scale);
        fly.setScaleY(scale);
        fly.setAlpha(1 - t);
    }

    public final DietFood buildCartItem(Food food, Food.FoodServing sv, double count) {
        // grams is serving weight times count, e.g. a 50 g serving times 3 gives 150 g; kcal and
        // the macro factor come from the Food's own serving math.
        double grams = sv.gram * count;
        double servingFactor = food.servingFactor(sv, count);
        DietFood item = new DietFood();
        item.uuid = food.uuid;
        item.name = food.localizedName(this);
        // Custom entries store 0 grams, which makes toFood return null later so they are re-added
        // as stored rather than rebuilt.
        item.grams = food.isCustom ? 0 : grams;
        item.kcal = food.caloryByServing(sv, count);
        item.servingLabel = sv.label;
        item.servingCount = count;
        // Missing macros stay null instead of turning into 0.
        item.protein = food.protein == null ? null : food.protein * servingFactor;
        item.fat = food.fat == null ? null : food.fat * servingFactor;
        item.carb = food.carbohydrate == null ? null : food.carbohydrate * servingFactor;
        return item;
    }

    /** 从 DietFood 还原 Food；无法还原时直接加入购物车。 */
    public final void addDietFoodWithLookup(DietFood food) {
        // A stored entry that can be turned back into a Food opens the quantity sheet prefilled
        // with its grams; otherwise it is copied to the cart as is.
        Food restored = toFood(food);
        if (restored == null) {
            addDietFoodDirect(food);
            return;
        }
        HapticUtil.light(binding.getRoot());
        showQuantitySheet(restored, food.grams);
    }

    @Nullable
    public final Food toFood(DietFood food) {
        // Without a positive gram weight the per-100 g values cannot be derived, so null is
        // returned.
        if (food.grams <= 0) return null;
        // Values are scaled to per-100 g: an entry of 250 g and 300 kcal gives per100g = 0.4 and
        // calory = 120.
        double per100g = 100 / food.grams;
        Food f = new Food();
        f.uuid = food.uuid;
        f.name = food.name;
        f.calory = food.kcal * per100g;
        f.protein = food.protein == null ? null : food.protein * per100g;
        f.fat = food.fat == null ? null : food.fat * per100g;
        f.carbohydrate = food.carb == null ? null : food.carb * per100g;
        // 非克单位时用 servings 保存每份克数
        if (food.servingLabel != null && !food.servingLabel.isEmpty()
                && !"克".equals(food.servingLabel)
                && !"g".equals(food.servingLabel)
                && food.servingCount > 0
                && food.grams > 0) {
            // Grams per unit: 250 g over a count of 2 gives a 125 g serving, written as the only
            // serving in the JSON.
            double ratioToGram = food.grams / food.servingCount;
            f.servings = "[{\"label\":\"" + food.servingLabel
                    + "\",\"gram\":" + ratioToGram + ",\"def\":1}]";
        }
        return f;
    }

    public final void addDietFoodDirect(DietFood food) {
        // A copy is added, so later changes to the cart entry leave the recent list untouched.
        DietFood copy = new DietFood();
        copy.uuid = food.uuid;
        copy.name = food.name;
        copy.grams = food.grams;
        copy.kcal = food.kcal;
        // Missing units fall back to the generic portion label so the cart line always shows one.
        copy.servingLabel = (food.servingLabel == null || food.servingLabel.isEmpty()) ? "份" : food.servingLabel;
        copy.servingCount = food.servingCount;
        copy.protein = food.protein;
        copy.fat = food.fat;
        copy.carb = food.carb;
        addToCart(copy);
        binding.getRoot().post(this::animateAddToCart);
    }

    public final void showQuantitySheet(Food food, @Nullable Double initialGrams) {
        selectedFood = food;
        selectedServing = food.defaultServing();
        if (initialGrams != null) {
            // A stored weight is turned into units of the default serving, e.g. 150 g with a 50 g
            // serving gives 3; a serving with no gram weight uses the grams value directly.
            quantity = selectedServing.gram > 0 ? initialGrams / selectedServing.gram : initialGrams;
        } else {
            // 自定义食品：使用保存的默认数量；服务器食品：克/毫升用 100，其他用 1
            double defaultQty;
            // Same default amount rule as addFoodWithDefault and onServingSelected.
            if (food.isCustom) {
                defaultQty = selectedServing.defaultCount != null ? selectedServing.defaultCount : 1.0;
            } else {
                defaultQty = isGramOrMlUnit(selectedServing.label) ? 100 : 1;
            }
            quantity = defaultQty;
        }

        // A new sheet and new views are made for each open; the view fields are overwritten so
        // updates go to the latest sheet.
        BottomSheetDialog dlg = new BottomSheetDialog(this);
        View sv = LayoutInflater.from(this).inflate(R.layout.sheet_food_quantity, null);

        ((TextView) sv.findViewById(R.id.tv_food_name)).setText(food.localizedName(this));

        servingInfoView = sv.findViewById(R.id.tv_serving_info);
        kcalView = sv.findViewById(R.id.tv_kcal);
        kilojouleView = sv.findViewById(R.id.tv_kilojoule);
        carbView = sv.findViewById(R.id.tv_carb);
        proteinView = sv.findViewById(R.id.tv_protein);
        fatView = sv.findViewById(R.id.tv_fat);

        minView = sv.findViewById(R.id.tv_min);
        maxView = sv.findViewById(R.id.tv_max);
        countEdit = sv.findViewById(R.id.et_count);
        countSeekBar = sv.findViewById(R.id.seek_count);
        servingChips = sv.findViewById(R.id.ll_chips);

        // 数量输入最多两位小数
        countEdit.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> filterDecimalInput(source, start, end, dest, dstart, dend)
        });
        // Text is set before the watcher is added, so the initial value does not trigger a parse.
        countEdit.setText(formatQuantity(quantity));
        countEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Skips edits made by the slider, which has already set quantity.
                if (quantityUpdating) return;
                double newVal = 0;
                try {
                    // Text that fails to parse, such as empty text or a lone point, counts as 0;
                    // "5." parses to 5.
                    newVal = Double.parseDouble(s.toString());
                } catch (Exception ignored) {
                }
                quantity = newVal;
                updateSeekBar();
                updateNutritionViews();
            }
        });

        countSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are handled; setProgress from updateSeekBar comes back with
                // fromUser false.
                if (!fromUser) return;
                // The slider works in whole units, so dragging always yields an integer amount.
                double value = progress;
                quantity = value;
                quantityUpdating = true;
                if (countEdit != null) {
                    countEdit.setText(formatQuantity(value));
                    countEdit.setSelection(countEdit.getText().length());
                }
                quantityUpdating = false;
                updateNutritionViews();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // Confirm checks the amount, closes the sheet and adds the item built from the current
        // state.
        sv.findViewById(R.id.btn_confirm).setOnClickListener(v -> confirmQuantity(dlg, v));

        // Chips, slider and nutrition figures are filled once from the initial serving and amount
        // before the sheet is shown.
        rebuildServingChips();
        updateSeekBar();
        updateNutritionViews();

        dlg.setContentView(sv);
        // Clears the material sheet container's background once shown.
        dlg.setOnShowListener(d -> makeQuantitySheetBackgroundTransparent(dlg, d));
        dlg.show();
    }

    /**
     * Amounts whose serving factor is zero or less, such as a typed 0, show a hint and keep the
     * sheet open. Unlike the plus buttons, this path does not play the fly animation.
     */
    public final void confirmQuantity(BottomSheetDialog dlg, View sv) {
        // 分量为 0 时提示
        if (selectedFood.servingFactor(selectedServing, quantity) <= 0) {
            ToastUtil.show(getString(R.string.food_serving_empty));
            return;
        }

        dlg.dismiss();
        addToCart(buildCartItem(selectedFood, selectedServing, quantity));
    }

    public final void refreshList() {
        // Resolves the current key and switches between three views: the diet list for MY, the
        // pager for CUSTOM, and the server list for every other key.
        String key = currentFoodKey();
        // Any retry listener from an earlier failure is dropped before the new state is applied.
        binding.tvEmpty.setOnClickListener(null);
        boolean isCustom = key.equals("custom");
        boolean isMy = key.equals("my");
        binding.btnAddCustomFood.setVisibility(View.GONE);
        // Sub-tabs appear only on the CUSTOM tab outside selection mode, where both pages exist.
        binding.customTabs.setVisibility(isCustom && !selectionMode ? View.VISIBLE : View.GONE);
        binding.customPager.setVisibility(isCustom ? View.VISIBLE : View.GONE);
        binding.rightContent.setVisibility(isCustom ? View.GONE : View.VISIBLE);
        updateEditButton();
        // 显示/隐藏 Recent 标签
        if (isMy) {
            binding.tvRecent.setText(R.string.workout_picker_recent);
            binding.tvRecent.setVisibility(View.VISIBLE);
        } else {
            binding.tvRecent.setVisibility(View.GONE);
        }
        // MY never loads from the server, so the loading view is hidden and the empty text refers
        // to missing history.
        if (isMy) {
            binding.loadingView.setVisibility(View.GONE);
            foodListAdapter.setDietFoods(myFoods);
            boolean empty = myFoods.isEmpty();
            binding.tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
            binding.tvEmpty.setText(R.string.workout_picker_no_recent);
            tabAdapter.notifyDataSetChanged();
            return;
        }
        // The pager pages hold their own adapters, so only they and the left list are refreshed.
        if (isCustom) {
            refreshHolders();
            tabAdapter.notifyDataSetChanged();
            return;
        }
        // Starts a request when the key has no cache entry and is neither loading nor failed;
        // fetchFoods then calls refreshList again, which finds the key loading.
        ensureFoodsLoaded(key);
        List<Food> items = foodCache.get(key);
        // Failed and loading count only while no list is cached for the key.
        boolean isFailed = items == null && failedKeys.contains(key);
        boolean isLoading = items == null && loadingKeys.contains(key);

        binding.loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        List<Food> shown = items == null ? new ArrayList<>() : items;
        foodListAdapter.setFoods(shown);

        // The empty message shows after a failure or after a successful load that returned no
        // foods, but not while loading.
        boolean showEmpty = isFailed || (!isLoading && items != null && shown.isEmpty());
        binding.tvEmpty.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        binding.tvEmpty.setText(isFailed ? R.string.food_picker_load_failed_retry : R.string.food_picker_empty);
        // Only a failure makes the empty text clickable, and the click retries that exact key.
        binding.tvEmpty.setOnClickListener(isFailed ? view -> retrySearch(key, view) : null);

        tabAdapter.notifyDataSetChanged();
    }

    /**
     * Forgets the failure so ensureFoodsLoaded may fetch again, then redraws with the loading
     * state.
     */
    public final void retrySearch(String key, View ignored) {
        failedKeys.remove(key);
        ensureFoodsLoaded(key);
        refreshList();
    }

    /**
     * Local keys are never fetched; server keys are fetched only when not cached, loading or
     * failed.
     */
    public final void ensureFoodsLoaded(String key) {
        if (key.equals("my") || key.equals("custom")) return;
        if (foodCache.containsKey(key)) return;
        if (loadingKeys.contains(key)) return;
        if (failedKeys.contains(key)) return;
        fetchFoods(key);
    }

    public final void fetchFoods(String key) {
        // The key is marked loading before the redraw so the spinner shows at once.
        loadingKeys.add(key);
        if (key.equals(currentFoodKey())) refreshList();

        Callback2<Result<List<Food>>> callback = new Callback2<Result<List<Food>>>() {
            @Override
            public void onResponse(@NonNull Call2<Result<List<Food>>> call, @NonNull ApiResponse<Result<List<Food>>> response) {
                if (isDestroyed()) return;
                // Only a non-null body with code 200 and non-null data counts as success; any
                // other reply is handled like a network failure.
                if (response.body() != null && response.body().getCode() == 200 && response.body().getData() != null) {
                    List<Food> list = response.body().getData();
                    loadingKeys.remove(key);
                    failedKeys.remove(key);
                    foodCache.put(key, list);
                    // A reply for a key the user has moved away from is cached but not drawn.
                    if (key.equals(currentFoodKey())) {
                        refreshList();
                    }
                } else {
                    markLoadFailed(key);
                }
            }

            @Override
            public void onFailure(@NonNull Call2<Result<List<Food>>> call, @NonNull Throwable t) {
                if (isDestroyed()) return;
                markLoadFailed(key);
            }
        };

        // Every key that reaches here is "hot", "cat:" plus a name or "search:" plus a query, so
        // one branch always matches; each request asks for page 1 with 50 items.
        if (key.equals("hot")) {
            ApiClient.getService().getHotFoods(1, 50).enqueue(callback);
        } else if (key.startsWith("cat:")) {
            // Removes the 4-character "cat:" prefix, leaving the category name sent as the filter.
            String catName = key.substring(4);
            ApiClient.getService().searchFoods(null, catName, 1, 50).enqueue(callback);
        } else if (key.startsWith("search:")) {
            // Removes the 7-character "search:" prefix, leaving the lower-cased query.
            String query = key.substring(7);
            ApiClient.getService().searchFoods(query, null, 1, 50).enqueue(callback);
        }
    }

    /**
     * Stops loading and marks the key failed unless a list is already cached, then redraws if it
     * is the current key.
     */
    public final void markLoadFailed(String key) {
        loadingKeys.remove(key);
        if (!foodCache.containsKey(key)) {
            failedKeys.add(key);
        }
        if (key.equals(currentFoodKey())) {
            refreshList();
        }
    }

    // ====== Shared tab list adapter ======

    public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {

        @NonNull
        @Override
        public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_workout_picker_left, parent, false);
            return new TabViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
            TabItem item = tabs.get(position);
            // While a search is active no tab is highlighted, since the list shows search results
            // instead.
            boolean selected = !hasSearchQuery() && item == selectedTab;
            holder.labelView.setText(tabLabel(item));
            holder.labelView.setBackgroundResource(selected ? R.drawable.bg_workout_picker_left_selected : 0);
            holder.labelView.setTextColor(selected
                    ? ContextCompat.getColor(FoodPickerActivity.this, R.color.theme_green_color)
                    : ContextCompat.getColor(FoodPickerActivity.this, R.color.text_black_color_50));
            // The divider shows only at index 2, the POPULAR tab, separating the fixed tabs from
            // the categories.
            holder.dividerView.setVisibility(position == 2 ? View.VISIBLE : View.GONE);

            holder.itemView.setOnClickListener(v -> {
                HapticUtil.light(v);
                // Clearing the search first makes the tap switch to the tab even while a search is
                // active; the text change itself also calls refreshList.
                binding.etSearch.setText("");
                selectedTab = item;
                refreshList();
            });
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }

        public class TabViewHolder extends RecyclerView.ViewHolder {
            public final TextView labelView;
            public final View dividerView;

            public TabViewHolder(@NonNull View itemView) {
                super(itemView);
                labelView = itemView.findViewById(R.id.tv_label);
                dividerView = itemView.findViewById(R.id.v_divider);
            }
        }
    }

    // ====== Food list adapter ======

    public class FoodListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View types: the search header, a combo row, a food row, and a diet row that shares the
         * food row layout.
         */
        static final int VIEW_TYPE_SEARCH = 3;
        private static final int VIEW_TYPE_COMBO = 0;
        private static final int VIEW_TYPE_FOOD = 1;
        private static final int VIEW_TYPE_DIET_FOOD = 2;
        public final List<FoodCombo> comboItems = new ArrayList<>();
        public final List<Food> foodItems = new ArrayList<>();
        public final List<DietFood> dietItems = new ArrayList<>();
        public boolean showSearchHeader;
        public int searchHintRes;
        public String searchText = "";
        @Nullable
        public OnConfirmListener searchListener;

        /**
         * Server or custom foods with no combos; clears any diet rows so the food mode applies.
         */
        public void setFoods(List<Food> foods) {
            setCombosAndFoods(null, foods);
        }

        /**
         * Combos come first, then foods; diet rows are cleared because they take priority in
         * getItemViewType.
         */
        public void setCombosAndFoods(List<FoodCombo> combos, List<Food> foods) {
            dietItems.clear();
            comboItems.clear();
            if (combos != null) comboItems.addAll(combos);
            foodItems.clear();
            if (foods != null) foodItems.addAll(foods);
            notifyDataSetChanged();
        }

        /**
         * Filling diet rows switches the adapter to diet mode: every row after the header binds a
         * DietFood.
         */
        public void setDietFoods(List<DietFood> foods) {
            comboItems.clear();
            foodItems.clear();
            dietItems.clear();
            if (foods != null) dietItems.addAll(foods);
            notifyDataSetChanged();
        }

        /**
         * Only stores the header settings; the caller's next set or update call notifies the
         * adapter.
         */
        public void setSearchHeader(boolean visible, int hintRes, String text, @Nullable OnConfirmListener l) {
            showSearchHeader = visible;
            searchHintRes = hintRes;
            searchText = text;
            searchListener = l;
        }

        /** 只刷新搜索头下方的条目，避免搜索框失去焦点。 */
        public void updateCombosAndFoods(@Nullable List<FoodCombo> combos, @Nullable List<Food> foods) {
            // Counts exclude the header at position 0, which is never notified. Example: 5 rows
            // going to 3 marks positions 1 to 3 changed and removes 2 rows starting at position 4.
            int old = comboItems.size() + foodItems.size();
            dietItems.clear();
            comboItems.clear();
            if (combos != null) comboItems.addAll(combos);
            foodItems.clear();
            if (foods != null) foodItems.addAll(foods);
            int now = comboItems.size() + foodItems.size();
            int checkN = Math.min(old, now);
            if (checkN > 0) {
                notifyItemRangeChanged(1, checkN);
            }
            if (now > old) {
                notifyItemRangeInserted(old + 1, now - old);
            } else if (old > now) {
                notifyItemRangeRemoved(now + 1, old - now);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // With a header, position 0 is the search box and every other row index is shifted
            // down by one.
            int offset = showSearchHeader ? 1 : 0;
            if (offset > 0 && position == 0) return VIEW_TYPE_SEARCH;
            int i = position - offset;
            // Diet rows fill the list whenever present, regardless of combos and foods.
            if (!dietItems.isEmpty()) return VIEW_TYPE_DIET_FOOD;
            return i < comboItems.size() ? VIEW_TYPE_COMBO : VIEW_TYPE_FOOD;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inf = LayoutInflater.from(parent.getContext());
            if (viewType == VIEW_TYPE_SEARCH) {
                return new SearchViewHolder(inf.inflate(R.layout.item_food_picker_search, parent, false));
            }
            if (viewType == VIEW_TYPE_COMBO) {
                return new ComboViewHolder(inf.inflate(R.layout.item_food_picker_combo, parent, false));
            }
            // Both food rows and diet rows use the food row layout.
            return new FoodViewHolder(inf.inflate(R.layout.item_food_picker_right, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Search header
            if (holder instanceof SearchViewHolder) {
                ((SearchViewHolder) holder).bindSearch();
                return;
            }
            int offset = showSearchHeader ? 1 : 0;
            // Row index without the header, used for every data list.
            int pos = position - offset;

            // Diet history mode
            if (!dietItems.isEmpty()) {
                // Diet rows always get a FoodViewHolder, because their view type falls through to
                // the food layout.
                FoodViewHolder h = (FoodViewHolder) holder;
                DietFood food = dietItems.get(pos);
                bindDietFood(h, food);
                return;
            }

            // Combo mode
            if (holder instanceof ComboViewHolder) {
                ComboViewHolder cv = (ComboViewHolder) holder;
                FoodCombo combo = comboItems.get(pos);
                cv.nameView.setText(combo.name);
                List<DietFood> items = DietFood.decode(combo.items);
                cv.descView.setText(DietFoodUtils.formatGroups(items));
                double totalKcal = DietFoodUtils.totalKcal(items);
                String kcalStr = String.valueOf(Math.round(totalKcal));
                SpannableStringBuilder comboKcalBuilder = new SpannableStringBuilder();
                comboKcalBuilder.append(kcalStr);
                // Keeps the theme green's RGB and sets alpha to 0xB3, about 70 % opacity, for the
                // kcal figure.
                int comboKcalColor = 0xB3000000 | (0x00FFFFFF & ContextCompat.getColor(FoodPickerActivity.this, R.color.theme_green_color));
                comboKcalBuilder.setSpan(new ForegroundColorSpan(comboKcalColor), 0, kcalStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                comboKcalBuilder.append(" ").append(getString(R.string.food_kcal_unit));
                cv.kcalView.setText(comboKcalBuilder);
                cv.itemView.setOnClickListener(v -> addComboToCart(combo));
                cv.addButton.setOnClickListener(v -> addComboToCart(combo));
                return;
            }

            FoodViewHolder sh = (FoodViewHolder) holder;
            // Food rows follow the combos, so the combo count is subtracted from the index.
            Food food = foodItems.get(pos - comboItems.size());
            sh.nameView.setText(food.localizedName(sh.itemView.getContext()));
            Food.FoodServing sv = food.defaultServing();
            long kcal;
            String unitSuffix;
            if (food.isCustom) {
                // Custom foods show kcal for their saved default amount, falling back to the raw
                // calory field when there is no serving.
                double defaultCount = sv != null && sv.defaultCount != null ? sv.defaultCount : 1.0;
                kcal = Math.round(sv == null ? (food.calory != null ? food.calory : 0) : food.caloryByServing(sv, defaultCount));
                String unit = localizeUnit(sv == null ? "份" : sv.label);
                // A default of exactly 1 shows just the unit; any other count is prefixed, e.g. 2
                // pieces shows the count then the unit.
                unitSuffix = " / " + (Math.abs(defaultCount - 1.0) < 1e-6
                        ? unit
                        : formatQuantity(defaultCount) + unit);
            } else {
                // Server foods in grams or millilitres show the calory field against 100 units;
                // other units show the kcal of one serving's gram weight.
                boolean isGramOrMl = sv == null || isGramOrMlUnit(sv.label);
                kcal = Math.round(isGramOrMl ? (food.calory != null ? food.calory : 0) : food.caloryByGram(sv.gram));
                unitSuffix = isGramOrMl ? " / 100" + localizeUnit(sv == null ? "克" : sv.label) : " / 1" + sv.label;
            }
            String kcalStr = String.valueOf(kcal);
            String unitStr = " " + getString(R.string.food_kcal_unit) + unitSuffix;
            SpannableStringBuilder kcalBuilder = new SpannableStringBuilder();
            kcalBuilder.append(kcalStr);
            int alpha = 0xB3000000;
            int foodColor = alpha | (0x00FFFFFF & ContextCompat.getColor(FoodPickerActivity.this, R.color.theme_green_color));
            kcalBuilder.setSpan(new ForegroundColorSpan(foodColor), 0, kcalStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            kcalBuilder.append(unitStr);
            sh.descView.setText(kcalBuilder);
            // Tapping the row opens the quantity sheet, while the plus button adds the default
            // amount and records itself as the animation start.
            sh.itemView.setOnClickListener(v -> openFood(food));
            sh.addButton.setOnClickListener(v -> {
                rememberAddView(sh.addButton);
                addFoodWithDefault(food);
            });
        }

        @Override
        public int getItemCount() {
            // Diet mode counts diet rows only; otherwise combos plus foods, plus one for the
            // header, e.g. 2 combos, 3 foods and a header give 6.
            return (!dietItems.isEmpty() ? dietItems.size() : comboItems.size() + foodItems.size()) + (showSearchHeader ? 1 : 0);
        }

        /**
         * The kcal line uses the entry's own count and unit, e.g. 2 pieces, rather than a per-100
         * value.
         */
        public void bindDietFood(FoodViewHolder h, DietFood food) {
            h.nameView.setText(food.name);
            String unitLabel = localizeUnit(food.servingLabel);
            String kcalStr = String.valueOf(Math.round(food.kcal));
            String unitStr = " " + getString(R.string.food_kcal_unit)
                    + " / " + formatQuantity(food.servingCount) + (unitLabel == null ? "" : unitLabel);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(kcalStr);
            int color = 0xB3000000 | (0x00FFFFFF & ContextCompat.getColor(FoodPickerActivity.this, R.color.theme_green_color));
            builder.setSpan(new ForegroundColorSpan(color), 0, kcalStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(unitStr);
            h.descView.setText(builder);
            // Row taps try to rebuild the food for the quantity sheet; the plus button adds a copy
            // of the entry directly.
            h.itemView.setOnClickListener(v -> addDietFoodWithLookup(food));
            h.addButton.setOnClickListener(v -> {
                rememberAddView(h.addButton);
                addDietFoodDirect(food);
            });
        }

        /** 搜索输入框 header。 */
        public class SearchViewHolder extends RecyclerView.ViewHolder {
            public final EditText searchField;
            public final ImageView clearButton;
            @Nullable
            public TextWatcher searchWatcher;

            public SearchViewHolder(@NonNull View itemView) {
                super(itemView);
                searchField = itemView.findViewById(R.id.et_custom_search);
                clearButton = itemView.findViewById(R.id.iv_clear_custom_search);
            }

            /**
             * Rebinding removes the previous watcher first, so setting the text below does not
             * call the listener and no watcher is added twice.
             */
            public void bindSearch() {
                if (searchWatcher != null) {
                    searchField.removeTextChangedListener(searchWatcher);
                }
                searchField.setHint(searchHintRes);
                // Text is replaced only when it differs, so the cursor and focus stay put during
                // typing.
                if (!searchField.getText().toString().equals(searchText)) {
                    searchField.setText(searchText);
                    searchField.setSelection(searchField.length());
                }
                clearButton.setVisibility(searchText.isEmpty() ? View.GONE : View.VISIBLE);
                // Each edit stores the text in the adapter so it survives rebinding, then hands it
                // to the page holder.
                searchWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable s) {
                        searchText = s.toString();
                        clearButton.setVisibility(searchText.isEmpty() ? View.GONE : View.VISIBLE);
                        if (searchListener != null) {
                            searchListener.onConfirm(searchText);
                        }
                    }
                };
                searchField.addTextChangedListener(searchWatcher);
                // Clearing goes through the watcher, which resets the filter through the listener.
                clearButton.setOnClickListener(v -> searchField.setText(""));
            }
        }

        // ViewHolders

        public class ComboViewHolder extends RecyclerView.ViewHolder {
            public final TextView nameView;
            public final TextView descView;
            public final TextView kcalView;
            public final View addButton;

            public ComboViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_name);
                descView = itemView.findViewById(R.id.tv_desc);
                kcalView = itemView.findViewById(R.id.tv_kcal);
                addButton = itemView.findViewById(R.id.fl_add);
            }
        }

        public class FoodViewHolder extends RecyclerView.ViewHolder {
            public final TextView nameView;
            public final TextView descView;
            public final View addButton;

            public FoodViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_name);
                descView = itemView.findViewById(R.id.tv_kcal);
                addButton = itemView.findViewById(R.id.fl_add);
            }
        }
    }

    // ====== Custom foods pager adapter ======

    public class PagerAdapter2 extends RecyclerView.Adapter<CustomPageHolder> {

        @NonNull
        @Override
        public CustomPageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_food_picker_custom_page, parent, false);
            return new CustomPageHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull CustomPageHolder holder, int position) {
            // Records the holder under its page index so refreshHolders and updateCartBar can
            // reach it without asking the pager.
            holder.position = position;
            holders[position] = holder;
            holder.bindPage(position);
        }

        @Override
        public int getItemCount() {
            // Combos are not offered in selection mode, so only the custom-foods page exists.
            return selectionMode ? 1 : 2;
        }
    }

    public class CustomPageHolder extends RecyclerView.ViewHolder {
        public int position;
        public final View addView;
        public final TextView addLabel;
        public final RecyclerView itemList;
        public final TextView emptyText;
        public final FoodListAdapter listAdapter;

        public CustomPageHolder(@NonNull View itemView) {
            super(itemView);
            addView = itemView.findViewById(R.id.ll_add);
            addLabel = itemView.findViewById(R.id.tv_add_label);
            itemList = itemView.findViewById(R.id.rv_items);
            emptyText = itemView.findViewById(R.id.tv_empty);
            listAdapter = new FoodListAdapter();
            itemList.setLayoutManager(new LinearLayoutManager(FoodPickerActivity.this));
            itemList.setAdapter(listAdapter);
        }

        public void bindPage(int position) {
            // Page 0 binds custom foods and page 1 binds combos, each with its own add action,
            // search header and empty text.
            this.position = position;
            CustomPageHolder holder = this;
            if (position == 0) {
                // "My" page
                addLabel.setText(R.string.diet_add_food);
                addView.setOnClickListener(view -> {
                    HapticUtil.light(view);
                    startActivityForResult(CustomFoodCreateActivity.createIntent(FoodPickerActivity.this), REQUEST_CREATE_CUSTOM_FOOD);
                });
                List<Food> filtered = filterMyFoods();
                boolean hasCustoms = !customFoods.isEmpty();
                // The search header is shown only when there are custom foods at all, and it is
                // prefilled with the current filter.
                listAdapter.setSearchHeader(hasCustoms, R.string.food_custom_search_hint, myFilter,
                        text -> holder.onSearchTextChanged(text));
                listAdapter.setFoods(filtered);
                // No custom foods at all shows the create hint, while a filter with no match shows
                // the generic empty text.
                emptyText.setText(hasCustoms ? R.string.food_picker_empty : R.string.food_custom_empty);
                emptyText.setVisibility(filtered.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                // Combos page
                addLabel.setText(R.string.food_combo_add);
                addView.setOnClickListener(view -> {
                    HapticUtil.light(view);
                    startActivityForResult(FoodComboCreateActivity.createIntent(FoodPickerActivity.this), REQUEST_CREATE_COMBO);
                });
                List<FoodCombo> filtered = filterCombos();
                boolean hasCombos = !combos.isEmpty();
                listAdapter.setSearchHeader(hasCombos, R.string.food_combo_search_hint, comboFilter,
                        text -> holder.onComboSearchTextChanged(text));
                // Combos go in with an empty food list so only combo rows are built.
                listAdapter.setCombosAndFoods(filtered, new ArrayList<>());
                emptyText.setText(hasCombos ? R.string.food_picker_empty : R.string.food_combo_empty);
                emptyText.setVisibility(filtered.isEmpty() ? View.VISIBLE : View.GONE);
            }
            // Same 40/96 dp bottom padding rule as updateCartBar, so a page bound later matches
            // the cart state.
            int bottomPad = dp(cartItems.isEmpty() ? 40 : 96);
            itemList.setPadding(itemList.getPaddingLeft(), itemList.getPaddingTop(),
                    itemList.getPaddingRight(), bottomPad);
        }

        public final void onSearchTextChanged(String text) {
            // Stores the trimmed filter for later rebinds, then updates rows without rebinding the
            // header so typing keeps focus.
            myFilter = text.trim();
            List<Food> filtered = filterMyFoods();
            listAdapter.updateCombosAndFoods(null, filtered);
            emptyText.setText(R.string.food_picker_empty);
            emptyText.setVisibility(filtered.isEmpty() ? View.VISIBLE : View.GONE);
        }

        public final void onComboSearchTextChanged(String text) {
            // Same as onSearchTextChanged, for the combo filter.
            comboFilter = text.trim();
            List<FoodCombo> filtered = filterCombos();
            listAdapter.updateCombosAndFoods(filtered, new ArrayList<>());
            emptyText.setText(R.string.food_picker_empty);
            emptyText.setVisibility(filtered.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    // ====== Cart adapter ======

    public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {

        @NonNull
        @Override
        public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_food_cart, parent, false);
            return new CartViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull CartViewHolder holder, int position) {
            // Cart lines show each item's own amount and unit next to its total kcal.
            DietFood item = cartItems.get(position);
            holder.nameView.setText(item.name);
            String unitLabel = localizeUnit(item.servingLabel);
            String kcalStr = String.valueOf(Math.round(item.kcal));
            String unitStr = " " + getString(R.string.food_kcal_unit)
                    + " / " + formatQuantity(item.servingCount) + (unitLabel == null ? "" : unitLabel);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(kcalStr);
            int color = 0xB3000000 | (0x00FFFFFF & ContextCompat.getColor(FoodPickerActivity.this, R.color.theme_green_color));
            builder.setSpan(new ForegroundColorSpan(color), 0, kcalStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(unitStr);
            holder.descView.setText(builder);

            holder.deleteButton.setOnClickListener(v -> {
                // Reads the holder's current position at click time, since positions shift as
                // items are removed.
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && pos < cartItems.size()) {
                    HapticUtil.light(binding.getRoot());
                    cartItems.remove(pos);
                    // Refreshes the sheet list and count, then the bar, which also closes the
                    // sheet when the cart becomes empty.
                    cartAdapter.notifyDataSetChanged();

                    binding.tvSheetCount.setText(getString(R.string.food_cart_selected, cartItems.size()));
                    updateCartBar();

                    if (cartExpanded) {
                        // Removing items can shrink the list below the height cap, so the cap is
                        // checked again.
                        scheduleCartLayout();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return cartItems.size();
        }

        public class CartViewHolder extends RecyclerView.ViewHolder {
            public final TextView nameView;
            public final TextView descView;
            public final View deleteButton;

            public CartViewHolder(@NonNull View iv) {
                super(iv);
                nameView = iv.findViewById(R.id.tv_name);
                descView = iv.findViewById(R.id.tv_desc);
                deleteButton = iv.findViewById(R.id.iv_delete);
            }
        }
    }

    public static class TabItem {
        /**
         * category is null for MY, CUSTOM and POPULAR and set only for CATEGORY tabs.
         */
        public final Section section;
        @Nullable
        public final Category category;

        public TabItem(Section section, @Nullable Category category) {
            this.section = section;
            this.category = category;
        }
    }

    public static class Category {
        public final String name;
        public final int nameRes;

        public Category(String name, int nameRes) {
            this.name = name;
            this.nameRes = nameRes;
        }
    }

    // ====== Manage Adapter ======

    public class ManageAdapter extends RecyclerView.Adapter<ManageAdapter.ManageViewHolder> {
        /**
         * The sheet's refresh action, passed to the delete confirmations so the sheet updates once
         * a delete finishes.
         */
        public Runnable refreshCallback;
        public final boolean manageCombos;

        public ManageAdapter(boolean manageCombos) {
            this.manageCombos = manageCombos;
        }

        public void setRefreshCallback(Runnable cb) {
            refreshCallback = cb;
        }

        @NonNull
        @Override
        public ManageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_manage_custom_food, parent, false);
            return new ManageViewHolder(v);
        }

        /**
         * Edits go through the editor screens; their result reloads the list and the open sheet.
         */
        public final void onEditCombo(FoodCombo combo, View ignored) {
            openComboEditor(combo);
        }

        /**
         * Deletes go through a confirmation dialog and then call back into the sheet.
         */
        public final void onDeleteCombo(FoodCombo combo, View ignored) {
            confirmDeleteCombo(combo, refreshCallback);
        }

        public final void onEditCustom(CustomFood food, View ignored) {
            openCustomFoodEditor(food);
        }

        public final void onDeleteCustom(CustomFood food, View ignored) {
            confirmDeleteCustom(food, refreshCallback);
        }

        @Override
        public void onBindViewHolder(@NonNull ManageViewHolder holder, int position) {
            // Rows read combos or customFoods directly, so the adapter always reflects the
            // activity's current lists.
            if (manageCombos) {
                FoodCombo combo = combos.get(position);
                holder.nameView.setText(combo.name);
                holder.editButton.setOnClickListener(v -> onEditCombo(combo, v));
                holder.deleteButton.setOnClickListener(v -> onDeleteCombo(combo, v));
            } else {
                CustomFood food = customFoods.get(position);
                holder.nameView.setText(food.name);
                holder.editButton.setOnClickListener(v -> onEditCustom(food, v));
                holder.deleteButton.setOnClickListener(v -> onDeleteCustom(food, v));
            }
        }

        @Override
        public int getItemCount() {
            // Counts come from the same lists that the rows read.
            return manageCombos ? combos.size() : customFoods.size();
        }

        public class ManageViewHolder extends RecyclerView.ViewHolder {
            public final TextView nameView;
            public final ImageView editButton;
            public final ImageView deleteButton;

            public ManageViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_name);
                editButton = itemView.findViewById(R.id.iv_edit);
                deleteButton = itemView.findViewById(R.id.iv_delete);
            }
        }
    }

    // ====== Helpers ======

    public static boolean isGramOrMlUnit(String label) {
        // Accepts both the Chinese labels and the stored "g"/"ml" forms, so items from combos or
        // history are treated like server foods.
        return "克".equals(label) || "毫升".equals(label)
                || "g".equals(label) || "ml".equals(label);
    }

    private static String formatQuantity(double v) {
        // Formatting goes through NumberFormatUtil.formatTrimmed for every amount shown on this
        // screen.
        return NumberFormatUtil.formatTrimmed(v);
    }

    /** Updates kcal/macros and serving info in the sheet. */
    public final void updateNutritionViews() {
        // Recomputes every figure from selectedFood, selectedServing and quantity; does nothing
        // until the sheet state exists.
        Food food = selectedFood;
        if (food == null || selectedServing == null) return;

        // Total weight shown in the serving info, e.g. 2 servings of 50 g give 100 g.
        double grams = selectedServing.gram * quantity;
        double factor = food.servingFactor(selectedServing, quantity);

        if (kcalView != null) {
            double kcal = selectedFood.caloryByServing(selectedServing, quantity);
            kcalView.setText(String.valueOf(Math.round(kcal)));
            if (kilojouleView != null) {
                // kJ = kcal × 4.184, e.g. 250 kcal shows 1046 kJ.
                kilojouleView.setText(String.valueOf(Math.round(kcal * 4.184)));
            }
        }
        if (carbView != null) {
            double carb = selectedFood.carbohydrate == null ? 0 : selectedFood.carbohydrate * factor;
            // Missing macros show as 0.0 g, and each macro is formatted to one decimal place.
            carbView.setText(String.format(Locale.getDefault(), "%.1fg", carb));
        }
        if (proteinView != null) {
            double protein = selectedFood.protein == null ? 0 : selectedFood.protein * factor;
            proteinView.setText(String.format(Locale.getDefault(), "%.1fg", protein));
        }
        if (fatView != null) {
            double fat = selectedFood.fat == null ? 0 : selectedFood.fat * factor;
            fatView.setText(String.format(Locale.getDefault(), "%.1fg", fat));
        }

        // 自定义食品和克/毫升不显示服务信息
        if (servingInfoView != null) {
            // The unit-and-weight line is hidden for gram or millilitre servings and for custom
            // foods.
            boolean isGram = isGramOrMlUnit(selectedServing.label);
            boolean isCustom = selectedFood != null && selectedFood.isCustom;
            if (isGram || isCustom) {
                servingInfoView.setVisibility(View.GONE);
            } else {
                servingInfoView.setVisibility(View.VISIBLE);
                servingInfoView.setText(formatQuantity(quantity) + selectedServing.label + " · " + formatQuantity(grams) + getString(R.string.food_gram_unit));
            }
        }

        String unit = localizeUnit(selectedServing.label);
        // Slider end labels run from 0 to maxQuantity in the localized unit.
        if (minView != null) minView.setText("0" + unit);
        if (maxView != null) maxView.setText(formatQuantity(maxQuantity()) + unit);
    }

    /** 更新 SeekBar 的最大值和进度。 */
    public final void updateSeekBar() {
        // The slider holds integers only: the max is the rounded maxQuantity and progress is
        // quantity clamped to 0..max and rounded, e.g. 2.5 shows as 3.
        if (countSeekBar == null) return;
        double maxQty = maxQuantity();
        countSeekBar.setMax((int) Math.round(maxQty));
        double progressVal = Math.max(0, Math.min(quantity, maxQty));
        countSeekBar.setProgress((int) Math.round(progressVal));
    }

    /** 根据单位类型返回默认最大值。超出则扩展到当前值向上取整。 */
    public final double maxQuantity() {
        // The slider range depends on the unit: 500 for grams, 1000 for millilitres and 10 for any
        // other unit or no serving.
        double max;
        if (selectedServing != null) {
            String label = selectedServing.label;
            if ("克".equals(label) || "g".equals(label)) {
                max = 500;
            } else if ("毫升".equals(label) || "ml".equals(label)) {
                max = 1000;
            } else {
                max = 10;
            }
        } else {
            max = 10;
        }
        // Larger typed amounts raise the max to their ceiling, e.g. 620.3 g gives 621, so the
        // thumb stays in range.
        if (quantity > max) {
            max = Math.ceil(quantity);
        }
        return max;
    }

    /** 过滤分量输入：只允许数字和最多两位小数。 */
    public static CharSequence filterDecimalInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would read after the edit and checks that instead of the inserted
        // characters alone.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        // An edit that empties the field is always allowed.
        if (result.isEmpty()) {
            return null;
        }
        // Allows digits, at most one point and at most two decimals: "12.34" passes, while
        // "12.345" or "1.2.3" return "", which rejects the insertion; null keeps it.
        return result.matches("^\\d*\\.?\\d{0,2}$") ? null : "";
    }

    /** 对话框背景透明化。 */
    public final void makeSheetBackgroundTransparent(BottomSheetDialog dlg, DialogInterface d) {
        // Clears the material sheet container's background once the sheet is shown.
        View bottomSheet = dlg.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

    /** Quantity picker 对话框背景透明化。 */
    public final void makeQuantitySheetBackgroundTransparent(BottomSheetDialog dlg, DialogInterface d) {
        View bottomSheet = dlg.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

    /** 将中文单位（克/毫升）转为本地化的显示名称。 */
    private String localizeUnit(String label) {
        // Shows the two Chinese unit labels as localized strings; every other label, including the
        // stored "g"/"ml" forms and null, is returned unchanged.
        if ("克".equals(label)) return getString(R.string.food_gram_unit);
        if ("毫升".equals(label)) return getString(R.string.food_ml_unit);
        return label;
    }

    /**
     * Chip background with a 12 dp corner radius; selected chips get a green stroke, and the rest
     * a thin neutral stroke on white.
     */
    public final GradientDrawable createChipBackground(boolean selected) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(12));
        if (selected) {
            bg.setColor(0x1F00AAAA);
            bg.setStroke(dp(1.2f), ContextCompat.getColor(this, R.color.theme_green_color));
        } else {
            bg.setColor(0xffffffff);
            bg.setStroke(dp(0.8f), 0x26222226);
        }
        return bg;
    }

    private int dp(float v) {
        // Converts dp to pixels and rounds to nearest by adding 0.5 before truncating.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public final String currentFoodKey() {
        // A non-empty search wins over the selected tab; the result is both the cache key and the
        // request description used by fetchFoods.
        if (hasSearchQuery()) return "search:" + searchQuery;
        switch (selectedTab.section) {
            case MY:
                return "my";
            case CUSTOM:
                return "custom";
            case CATEGORY:
                // Only CATEGORY tabs carry a category, so only this case reads it.
                return "cat:" + selectedTab.category.name;
            default:
                // POPULAR, the only section left, maps to "hot".
                return "hot";
        }
    }

    public final boolean hasSearchQuery() {
        return !searchQuery.isEmpty();
    }

    /**
     * Labels come from string resources; a category tab without a category shows an empty label.
     */
    public final String tabLabel(TabItem item) {
        switch (item.section) {
            case MY:
                return getString(R.string.workout_picker_my);
            case CUSTOM:
                return getString(R.string.workout_picker_custom);
            case POPULAR:
                return getString(R.string.workout_picker_popular);
            case CATEGORY:
                return item.category != null ? getString(item.category.nameRes) : "";
            default:
                return "";
        }
    }

    public final void rebuildServingChips() {
        // Rebuilds one chip per serving; does nothing before the sheet views and food exist.
        if (servingChips == null) return;
        if (selectedFood == null) return;
        servingChips.removeAllViews();
        List<Food.FoodServing> list = selectedFood.servingList();
        for (int i = 0; i < list.size(); i++) {
            Food.FoodServing sv = list.get(i);
            boolean isLast = i == list.size() - 1;
            // A chip counts as selected when its label and gram weight both match the current
            // serving, not when it is the same object.
            boolean selected = selectedServing != null
                    && sv.label.equals(selectedServing.label)
                    && sv.gram == selectedServing.gram;

            TextView chip = new TextView(this);
            chip.setText(localizeUnit(sv.label));
            chip.setTextSize(14);
            chip.setTextColor(selected
                    ? ContextCompat.getColor(this, R.color.theme_green_color)
                    : 0x80222226);
            chip.setGravity(android.view.Gravity.CENTER);
            chip.setMinHeight(dp(40));
            chip.setPadding(dp(30), 0, dp(30), 0);
            chip.setBackground(createChipBackground(selected));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, dp(40));
            // Chips are 10 dp apart, with no margin after the last one.
            lp.rightMargin = isLast ? 0 : dp(10);
            chip.setLayoutParams(lp);

            final Food.FoodServing selectedSv = sv;
            chip.setOnClickListener(v -> onServingSelected(selectedSv, v));
            servingChips.addView(chip);
        }
    }

    /**
     * Switching units resets the amount with the same defaults as showQuantitySheet, then redraws
     * the chips, slider and nutrition figures.
     */
    public final void onServingSelected(Food.FoodServing sv, View ignored) {
        selectedServing = sv;
        double q = selectedFood != null && selectedFood.isCustom
                ? (sv.defaultCount != null ? sv.defaultCount : 1.0)
                : (isGramOrMlUnit(sv.label) ? 100 : 1);
        quantity = q;
        if (countEdit != null) countEdit.setText(formatQuantity(q));
        rebuildServingChips();
        updateSeekBar();
        updateNutritionViews();
    }

    // ====== Status bar animation ======

    public final void animateStatusBar(boolean enter) {
        // Cancelling leaves the color where the old animation stopped; the new animation starts
        // from that color.
        if (statusBarAnimator != null) {
            statusBarAnimator.cancel();
        }
        int baseColor = getResources().getColor(R.color.base_color);
        // 加深 base_color
        int deepColor = darkenColor(baseColor, 115) | 0xFF000000;

        // Starts from the window's current status bar color; opening goes to a darkened base_color
        // with forced full alpha, and closing returns to base_color.
        int from = getWindow().getStatusBarColor();
        int to = enter ? deepColor : baseColor;

        statusBarAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        statusBarAnimator.setDuration(enter ? 240 : 220);
        statusBarAnimator.setInterpolator(enter
                ? new DecelerateInterpolator()
                : new AccelerateInterpolator());
        statusBarAnimator.addUpdateListener(animator -> applyStatusBarColor(animator));
        statusBarAnimator.start();
    }

    public final void applyStatusBarColor(ValueAnimator animator) {
        getWindow().setStatusBarColor((int) animator.getAnimatedValue());
    }

    /**
     * Scales each RGB channel by 1 − factor/255; with factor 115 the scale is about 0.549, so a
     * channel of 200 becomes 109.
     */
    public final int darkenColor(int color, int factor) {
        float scale = 1f - factor / 255f;
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        r = (int) (r * scale);
        g = (int) (g * scale);
        b = (int) (b * scale);
        // Alpha is dropped in the result, which is why animateStatusBar ORs in 0xFF000000.
        return (r << 16) | (g << 8) | b;
    }

    /** 限制购物车列表最大高度，超出部分可滚动。 */
    public final void adjustCartListHeight() {
        // Caps the cart list at 40 % of the screen height (960 px on a 2400 px screen) so the
        // sheet scrolls instead of growing past it.
        int maxHeight = getResources().getDisplayMetrics().heightPixels * 4 / 10;
        ViewGroup.LayoutParams lp = binding.rvCart.getLayoutParams();
        if (binding.rvCart.getHeight() > maxHeight) {
            if (lp.height != maxHeight) {
                lp.height = maxHeight;
                binding.rvCart.setLayoutParams(lp);
            }
        } else {
            if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                boolean wasCapped = lp.height == maxHeight;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                binding.rvCart.setLayoutParams(lp);
                // A capped list can't show its real height; measure again once it wraps.
                if (wasCapped) scheduleCartLayout();
            }
        }
    }

    /**
     * Every add plays a haptic, shows a delayed toast and updates the bar; the open sheet list is
     * refreshed only while the cart is expanded.
     */
    public final void addToCart(DietFood item) {
        HapticUtil.medium(binding.getRoot());
        cartItems.add(item);
        ToastUtil.showDelayed(getString(R.string.food_cart_added), 1000);
        updateCartBar();
        if (cartExpanded) {
            cartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Bulk version used for combos; an empty or null list adds nothing and gives no feedback.
     */
    public final void addFoodsToCart(List<DietFood> items) {
        if (items == null || items.isEmpty()) return;
        HapticUtil.medium(binding.getRoot());
        cartItems.addAll(items);
        ToastUtil.showDelayed(getString(R.string.food_cart_added), 1000);
        updateCartBar();
        if (cartExpanded) {
            cartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unit labels are converted in place on the cart items, then the list is copied into an
     * ArrayList for the result extra and the screen finishes.
     */
    public final void confirmCartResult() {
        if (cartItems.isEmpty()) return;
        HapticUtil.medium(binding.getRoot());
        // 饮食场景保存单位为标准格式
        for (DietFood f : cartItems) {
            f.servingLabel = toStorageUnit(f.servingLabel);
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_COMBO_FOODS, new ArrayList<>(cartItems));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Callback from the search headers, called with the full header text after every edit.
     */
    public interface OnConfirmListener {
        void onConfirm(String value);
    }
}
