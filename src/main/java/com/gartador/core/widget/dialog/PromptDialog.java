/*
 * Text-entry dialog built on BaseDialog, with a hint, optional starting text and an optional
 * validator. The chained setters only store values, which initView reads once when the view is
 * created, so they must be called before the dialog is shown. The OK button reads the field,
 * rejects empty input with an inline error, asks the validator, and dismisses only when both
 * checks pass.
 */
package com.gartador.core.widget.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.StringRes;

import com.garvovel.lark.R;
import com.gartador.core.utils.KeyboardUtils;
import com.gartador.core.utils.ResourceHelper;
import com.gartador.core.utils.StringUtils;
import com.gartador.lark.databinding.DialogPromptBinding;

public class PromptDialog extends BaseDialog {

    private String inputText;
    /**
     * Default hint, resolved from resources when the dialog is constructed; setHintRes replaces
     * it.
     */
    private String hintText = ResourceHelper.getInstance().getString(R.string.input_text_tip);
    private InputValidator validator;

    DialogPromptBinding binding;

    public PromptDialog() {
    }

    @Override
    protected void initView(View view) {
        // Set during view creation, before onStart applies window attributes. With the default
        // zero width, the dialog therefore spans the screen minus this margin on each side.
        setMargin((int) ResourceHelper.getInstance().getDimension(R.dimen.default_margin));
        binding = DialogPromptBinding.bind(view);
        binding.setHint(hintText);

        binding.valueEditText.setText(inputText);

        binding.cancelButton.setOnClickListener(v -> {
            KeyboardUtils.toggleKeyboard(v, true);
            dismiss();
        });

        // Empty input sets an error and keeps the dialog open. A validator that returns false also
        // keeps it open, but no error is set here. The dialog is dismissed only when both checks
        // pass.
        binding.okButton.setOnClickListener(v -> {
            inputText = binding.valueEditText.getText().toString();
            if (StringUtils.isEmpty(inputText)) {
                binding.valueLayout.setError(getString(R.string.input_text_not_empty));
                return;
            }
            if (validator != null && !validator.validate(inputText)) {
                return;
            }
            KeyboardUtils.toggleKeyboard(v, true);
            dismiss();
        });

        binding.valueEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The error is cleared as soon as the field holds at least one character. Deleting
                // back to empty does not bring it back until OK is pressed again.
                if (charSequence.length() > 0) {
                    binding.valueLayout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    public static PromptDialog newInstance() {
        return new PromptDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_prompt;
    }

    /**
     * Like the other setters, returns this for chaining and only changes the hint if called before
     * the view is created.
     */
    public PromptDialog setHintRes(@StringRes int hintRes) {
        this.hintText = ResourceHelper.getInstance().getString(hintRes);
        return this;
    }

    public PromptDialog setValidator(InputValidator validator) {
        this.validator = validator;
        return this;
    }

    public PromptDialog setInputText(String inputText) {
        this.inputText = inputText;
        return this;
    }

    /**
     * Return true to accept the text and let the dialog close; false keeps it open.
     */
    public interface InputValidator {
        /**
         * 验证
         *
         * @param text 输入的文本
         * @return boolean
         */
        boolean validate(String text);
    }
}
