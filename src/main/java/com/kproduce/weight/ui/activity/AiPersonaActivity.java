/*
 * Loads the stored relation, form of address and speaking style into three text fields, and on
 * save writes them back, trimmed, through UserNameProvider.save, then closes.
 */
package com.kproduce.weight.ui.activity;

import android.os.Bundle;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityAiPersonaBinding;
import com.kproduce.weight.ui.BaseActivity;

import unnamed.UserNameProvider;

/**
 * AI 人设：AI 与用户的关系、对用户的称呼和说话风格，存于 UserNameProvider，随每次对话发送。
 */
public class AiPersonaActivity extends BaseActivity<ActivityAiPersonaBinding> {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_ai_persona;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.etRelation.setText(UserNameProvider.getRelation());
        binding.etCallMe.setText(UserNameProvider.getCallMe());
        binding.etStyle.setText(UserNameProvider.getStyle());
        binding.ivBack.setOnClickListener(v -> finish());
        // Reset only empties the fields. Nothing is stored until save, so leaving with back keeps
        // the previous values.
        binding.tvReset.setOnClickListener(v -> {
            binding.etRelation.setText("");
            binding.etCallMe.setText("");
            binding.etStyle.setText("");
        });
        binding.tvSave.setOnClickListener(v -> {
            UserNameProvider.save(binding.etRelation.getText().toString().trim(),
                    binding.etCallMe.getText().toString().trim(),
                    binding.etStyle.getText().toString().trim());
            finish();
        });
    }
}
