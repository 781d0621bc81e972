/*
 * Sells two membership tiers and checks the purchase with the server before recording it. A buy
 * tap opens SelectPayTypeDialog, and startPayment (101 Alipay, 100 WeChat) creates an order. The
 * order then goes to Alipay's PayTask on a worker thread, with the result coming back through
 * payHandler, or to the WeChat SDK, with the result arriving as a WechatPay object in
 * onWxPayResult. A success leads to queryVipTier, which accepts only a server tier equal to
 * pendingTier; updateUserRole then saves the role and finishPayResult closes the screen. Unclear
 * results pass through PayConfirmDialog before any check.
 */
package com.kproduce.weight.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;

import com.alipay.sdk.app.PayTask;
import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.bomb.QueryListener;
import com.kproduce.weight.cache.bomb.UpdateListener;
import com.kproduce.weight.databinding.ActivityVipBuyBinding;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.model.event.WechatPay;
import com.kproduce.weight.model.net.OrderData;
import com.kproduce.weight.model.net.Result;
import com.kproduce.weight.model.net.Vip;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.PayConfirmDialog;
import com.kproduce.weight.widget.dialog.SelectPayTypeDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppUtil;
import unnamed.Call2;
import unnamed.Callback2;
import unnamed.LoginStore;
import unnamed.NetworkUtil;
import unnamed.RecordSync;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.UserSettings;
import unnamed.vn0;
import unnamed.we4;

/**
 * 会员购买界面
 */
public class VipBuyActivity extends BaseActivity<ActivityVipBuyBinding> {

    /**
     * Created in initView and reused for ordering, for verification after confirmation and for the
     * role update. dismissProgress only dismisses it while it is showing.
     */
    public ProgressDialog progressDialog;
    /**
     * Set true only when a WeChat request is sent, and used by onPause to drop the progress
     * dialog. onPayFailed and finishPayResult clear it.
     */
    public boolean payInProgress = false;
    /**
     * Taken from AppUtil.isMaleGender() in initView. When true the buy area is hidden and the tier
     * cards are only styled.
     */
    public boolean isVipUser;
    /**
     * Taken from AppUtil.isPremiumTheme(). When true only the AI tier can be bought, through the
     * separate createOrder call.
     */
    public boolean isAiVip;

    /** 当前选中档位：0=基础会员 1=AI会员 */
    public int selectedTier = 1;
    /** 发起支付时的档位，回调上来后用于校验 */
    public int pendingTier = 0;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vn0.c().p(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.vip_no_start), false);
        initListener();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        vn0.c().r(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the WeChat path sets payInProgress, so only it loses its progress dialog on pause.
        // Alipay's dialog stays until payHandler runs.
        if (payInProgress) {
            payInProgress = false;
            dismissProgress();
        }
    }

    private void initListener() {
        binding.backImage.setOnClickListener(this::onBackClick);
        binding.userServiceText.setOnClickListener(this::onUserVipServiceClick);
        binding.buyText.setOnClickListener(this::onBuyClick);
        // Card taps only change selectedTier and styling; nothing is ordered until the buy text is
        // tapped.
        binding.basicCardLayout.setOnClickListener(v -> selectTier(0));// 基础卡片
        binding.aiCardLayout.setOnClickListener(v -> selectTier(1));// ai的卡片
    }


    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, VipBuyActivity.class));
    }

    /**
     * The prefer_basic extra makes initView start on the basic card, unless the user already has
     * the AI tier.
     */
    public static void start2(Context ctx) {
        Intent intent = new Intent(ctx, VipBuyActivity.class);
        intent.putExtra("prefer_basic", true);
        ctx.startActivity(intent);
    }


    private void initView() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        isVipUser = AppUtil.isMaleGender();
        isAiVip = AppUtil.isPremiumTheme();

        if (isVipUser) {
            binding.buyLayout.setVisibility(View.GONE);
            binding.titleText.setText(getString(R.string.vip_right_title));
        } else {
            binding.titleText.setText(getString(R.string.vip_buy_title));
            // 已开通AI会员时默认选中AI档；否则按按钮带入的档位决定初始选中（默认AI）
            if (isAiVip) {
                selectedTier = 1;
            } else if (getIntent() != null && getIntent().getBooleanExtra("prefer_basic", false)) {
                selectedTier = 0;
            }
        }

        // The intro text is basic name, joining text, AI name, suffix, AI name and tail, with each
        // tier name bold and in the accent color.
        int accent = getResources().getColor(R.color.vip_button_end);
        SpannableStringBuilder introStr = new SpannableStringBuilder();
        introStr.append(highlightText(getString(R.string.vip_tier_basic_name), accent));
        introStr.append(getString(R.string.vip_intro_and));
        introStr.append(highlightText(getString(R.string.vip_tier_ai_name), accent));
        introStr.append(getString(R.string.vip_intro_suffix));
        introStr.append(highlightText(getString(R.string.vip_tier_ai_name), accent));
        introStr.append(getString(R.string.vip_intro_ai_note_tail));
        // Color 0 makes the touch highlight on the intro text transparent.
        binding.introText.setHighlightColor(0);
        binding.introText.setText(introStr);

        // Runs for existing VIP users too, so the cards get their styling; the buy-button logic
        // inside is skipped for them.
        selectTier(selectedTier);
    }

    /** 切换档位的选中态、按钮文案、次级说明 */
    public final void selectTier(int tier) {
        selectedTier = tier;
        // Any value other than 1 is styled as the basic tier.
        boolean isAi = selectedTier == 1;
        int textNormal = getResources().getColor(R.color.vip_button_text_color);
        int textSelected = getResources().getColor(R.color.text_black_color);
        int textSub = getResources().getColor(R.color.vip_tan);

        // 按钮文案配色与次级说明随选中档变化
        if (isAiVip) {
            // For AI members the AI card's price label shows the upgrade text, whichever card is
            // selected.
            binding.aiPriceText.setText(getString(R.string.vip_price_upgrade));// 升级
        }

        // Each pair below swaps in opposite directions, so exactly one card, name, description and
        // sub-text looks selected.
        binding.basicCardLayout.setBackgroundResource(isAi ? R.drawable.shape_vip_card_normal : R.drawable.shape_vip_card_selected);
        binding.aiCardLayout.setBackgroundResource(isAi ? R.drawable.shape_vip_card_selected : R.drawable.shape_vip_card_normal);

        binding.aiNameText.setTextColor(isAi ? textSelected : textNormal);
        binding.basicNameText.setTextColor(isAi ? textNormal : textSelected);

        binding.basicDescLayout.setVisibility(isAi ? View.GONE : View.VISIBLE);
        binding.aiDescLayout.setVisibility(isAi ? View.VISIBLE : View.GONE);

        binding.aiSubText.setTextColor(isAi ? textSub : textNormal);
        binding.basicSubText.setTextColor(isAi ? textNormal : textSub);
        RelativeLayout.LayoutParams recommendParams = (RelativeLayout.LayoutParams) binding.recommendView.getLayoutParams();
        // Example: on a screen with density 3, the badge gets a right margin of 48 × 3 = 144 px
        // while basic is selected and 0 while AI is. setMarginEnd keeps right-to-left layouts in
        // step.
        int rightMargin = isAi ? 0 : (int) (48 * getResources().getDisplayMetrics().density);
        recommendParams.rightMargin = rightMargin;
        recommendParams.setMarginEnd(rightMargin);
        binding.recommendView.setLayoutParams(recommendParams);

        if (!isVipUser) {
            if (isAiVip) {
                // 已是AI会员，只能升级
                if (isAi) {
                    binding.buyLayout.setVisibility(View.VISIBLE);
                    binding.buyText.setText(getString(R.string.vip_price_upgrade) + "  " + getString(R.string.vip_upgrade_to_ai));
                } else {
                    binding.buyLayout.setVisibility(View.GONE); // 不支持降级
                }
            } else {
                // For non-members the button text is vip_unlock_cta filled with the chosen tier's
                // price and name. Visibility is not changed in this branch.
                int price = isAi ? R.string.vip_price_ai : R.string.vip_price_basic;
                int tierName = isAi ? R.string.vip_tier_ai_name : R.string.vip_tier_basic_name;
                binding.buyText.setText(getString(R.string.vip_unlock_cta, getString(price), getString(tierName)));
            }
        }
    }

    public final SpannableString highlightText(CharSequence sourceText, int color) {
        SpannableString spannableString = new SpannableString(sourceText);
        // Style 1 is Typeface.BOLD and flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so both spans
        // cover exactly the whole passed text.
        spannableString.setSpan(new StyleSpan(1), 0, spannableString.length(), 33);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(), 33);
        return spannableString;
    }

    private void dismissProgress() {
        Dialog dialog = progressDialog;
        // Because of the isShowing check, any result path can call this without knowing whether
        // the dialog was opened.
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onWxPayResult(WechatPay pay) {
        // A WeChat result that is not a success is not taken as final; the user is asked through
        // PayConfirmDialog whether to check with the server anyway.
        if (pay.isSuccess) {
            // 微信返回成功，校验后端档位再落库
            queryVipTier();
        } else {
            showPayConfirmDialog();
        }
    }

    /** 拿不到确定的支付结果时，让用户确认后再校验 */
    public final void showPayConfirmDialog() {
        dismissProgress();
        PayConfirmDialog orderStatusDialog = new PayConfirmDialog(this);
        orderStatusDialog.setOnDialogClickListener(new PayConfirmDialog.PayConfirmListener() {
            @Override
            public void onConfirmClick() {
                // Confirming reopens the progress dialog and asks the server; since pendingTier is
                // still set, a matching tier is accepted.
                orderStatusDialog.dismiss();
                progressDialog.setMessage(getResources().getString(R.string.vip_paying));
                progressDialog.show();
                queryVipTier();
            }

            @Override
            public void onCancelClick() {
                // Cancelling clears pendingTier, so any later queryVipTier reply fails the check
                // instead of granting a role.
                pendingTier = 0;
                orderStatusDialog.dismiss();
            }
        });
        orderStatusDialog.show();
    }

    /**
     * The same value is tested as 1 in handleMessage and set on the message built after the Alipay
     * call.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Map<String, String> map = (Map) msg.obj;
                // Only resultStatus "9000" goes straight to verification. Any other status, a
                // missing key or another message code falls through to the confirmation dialog.
                if (map.containsKey("resultStatus") && TextUtils.equals(map.get("resultStatus"), "9000")) {
                    queryVipTier();
                    return;
                }
            }
            showPayConfirmDialog();
        }
    };

    public void onUserVipServiceClick(View v) {
        startActivity(new Intent(this, UserVipServiceActivity.class));
    }

    public void onBackClick(View v) {
        finish();
    }

    public void onBuyClick(View v) {
        showPayTypeDialog();
    }

    public final void showPayTypeDialog() {
        SelectPayTypeDialog selectPayTypeDialog = new SelectPayTypeDialog(this);
        selectPayTypeDialog.setPayTypeSelectListener(new SelectPayTypeDialog.PayTypeSelectListener() {

            @Override
            public void onAlipayClick() {
                startPayment(101);
            }

            @Override
            public void onWxClick() {
                startPayment(100);
            }
        });
        selectPayTypeDialog.show();
    }

    /**
     * 发起支付：已是AI会员与其他情况走不同的下单接口
     */
    public final void startPayment(int payType) {
        // Checked before the progress dialog opens, so a tap while offline only shows a toast.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(getResources().getString(R.string.no_net));
            return;
        }
        progressDialog.setMessage(getResources().getString(R.string.vip_paying));
        progressDialog.show();
        // Example: an AI member gets 1, a non-member on the AI card gets 1, and a non-member on
        // the basic card (selectedTier 0) gets 2. pendingTier so holds 1 or 2 during a purchase
        // and 0 otherwise.
        final int tier = resolvePayType(); // 正在购买的具体等级
        pendingTier = tier;
        // Alipay (101) sends 1 and WeChat (100) sends 2 to the order API.
        int wxap = payType == 101 ? 1 : 2;

        Call2<Result<OrderData>> call;
        // AI members use createOrder without a tier argument; everyone else passes the tier code
        // from resolvePayType.
        if (isAiVip) {
            // 已是AI → 只能升级
            call = ApiClient.getService().createOrder(
                    1,
                    wxap,
                    LoginStore.getUserName());
        } else {
            int type = (tier == 1)
                    ? 1
                    : 2;
            call = ApiClient.getService().createOrderWithType(
                    1,
                    wxap,
                    LoginStore.getUserName(),
                    type);
        }

        call.enqueue(new Callback2<Result<OrderData>>() {
            @Override
            public void onResponse(Call2<Result<OrderData>> call, ApiResponse<Result<OrderData>> response) {
                // A missing body, any code other than 200, or missing data ends as a payment
                // failure before any payment app opens.
                if (response.body() == null || response.body().getCode() != 200 || response.body().getData() == null) {
                    onPayFailed();
                    return;
                }
                // The payType held by this callback picks the SDK: 101 passes only the orderInfo
                // string, any other value passes the full OrderData to WeChat.
                if (payType == 101) {
                    payWithAlipay(response.body().getData().orderInfo);
                } else {
                    payWithWechat(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call2<Result<OrderData>> call, Throwable t) {
                onPayFailed();
            }
        });
    }

    /**
     * Resets the shared purchase state so a new attempt can start, but unlike finishPayResult it
     * keeps the screen open.
     */
    public final void onPayFailed() {
        payInProgress = false;
        pendingTier = 0;
        dismissProgress();
        ToastUtil.show(getResources().getString(R.string.vip_pay_fail));
    }

    /** 发起购买时本地选中的具体等级 */
    public final int resolvePayType() {
        if (isAiVip) return 1; // 已是AI基本上只能购买AI
        return selectedTier == 1 ? 1 : 2;
    }

    /**
     * 微信/支付宝回调后，向后端查询当前会员等级来校验
     */
    public final void queryVipTier() {
        // Reached after an Alipay "9000", a WeChat success or a user confirmation. It depends on
        // the pendingTier that startPayment set.
        ApiClient.getService().getVipInfo(LoginStore.getUserName(), 1)
                .enqueue(new Callback2<Result<Vip>>() {
                    @Override
                    public void onResponse(Call2<Result<Vip>> call, ApiResponse<Result<Vip>> response) {
                        if (response.body() == null || response.body().getCode() != 200
                                || response.body().getData() == null) {
                            handlePayCheckFailed();
                            return;
                        }
                        // The server's tier goes through AppUtil.getSexCodeOrDefault before it is
                        // compared with pendingTier, which holds 1 or 2 as set by resolvePayType.
                        int tier = AppUtil.getSexCodeOrDefault(response.body().getData().tier);
                        // 与发起购买时的档位匹配才认为支付成功
                        if (pendingTier == 0 || tier != pendingTier) {
                            handlePayCheckFailed();
                            return;
                        }
                        // 更新本地与云端角色
                        updateUserRole(tier);
                    }

                    @Override
                    public void onFailure(Call2<Result<Vip>> call, Throwable t) {
                        handlePayCheckFailed();
                    }
                });
    }

    /**
     * Reads the remote record, sets its role to the verified tier and writes it back. The
     * UserSettings role changes only after the remote write succeeds, so a failed upload leaves
     * the local role as it was.
     */
    public final void updateUserRole(int tier) {
        RecordSync.fetchRemoteData(new QueryListener<Data>() {
            @Override public void done(Data data, String err) {
                if (err != null || data == null) {
                    // A fetch error or missing record ends as a failed upload, even though the
                    // payment itself was verified.
                    finishPayResult(false);
                    return;
                }
                data.setRole(tier);
                RecordSync.update(data, new UpdateListener() {
                    @Override public void done(String e) {
                        if (e == null) {
                            UserSettings.setRole(tier);
                        }
                        finishPayResult(e == null);
                    }
                });
            }
        });
    }

    /**
     * Both outcomes close the screen. Only success passes an InputSettingSuccess object to
     * vn0.c().l and shows the success toast.
     */
    public final void finishPayResult(boolean success) {
        payInProgress = false;
        pendingTier = 0;
        dismissProgress();
        if (success) {
            vn0.c().l(new InputSettingSuccess());
            ToastUtil.show(getResources().getString(R.string.vip_pay_success));
        } else {
            ToastUtil.show(getResources().getString(R.string.vip_pay_upload_fail));
        }
        finish();
    }

    /**
     * Keeps the screen open so the user can try again; payInProgress is left as it is here.
     */
    public final void handlePayCheckFailed() {
        pendingTier = 0;
        dismissProgress();
        ToastUtil.show(getResources().getString(R.string.vip_pay_check_fail));
    }

    public final void payWithAlipay(String str) {
        // An empty orderInfo fails before any thread starts.
        if (TextUtils.isEmpty(str)) {
            onPayFailed();
            return;
        }
        // PayTask.payV2 blocks until Alipay returns, so it runs on its own thread and sends the
        // result map back through payHandler.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Map<String, String> payV2 = new PayTask(VipBuyActivity.this).payV2(str, true);
                Message message = new Message();
                message.what = VipBuyActivity.SDK_PAY_FLAG;
                message.obj = payV2;
                payHandler.sendMessage(message);
            }
        }).start();
    }

    public final void payWithWechat(OrderData data) {
        if (data == null) {
            onPayFailed();
            return;
        }
        try {
            // Set before sending so that onPause, which follows when WeChat comes to the
            // foreground, dismisses the progress dialog.
            payInProgress = true;
            PayReq req = new PayReq();
            req.appId = data.appId;
            req.partnerId = data.partnerId;
            req.prepayId = data.prepayId;
            req.packageValue = data.packages;
            req.nonceStr = data.nonceStr;
            req.timeStamp = data.timestamp;
            req.sign = data.sign;
            WeightApp.instance.getWxApi().sendReq(req);
        } catch (Exception e) {
            onPayFailed();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_vip_buy;
    }
}
