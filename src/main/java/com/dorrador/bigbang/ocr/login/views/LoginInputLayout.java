/*
 * Compound input row that inflates a layout with a left icon, an EditText and a delete icon into
 * this LinearLayout, styles them from XML attributes, then wires two behaviours. Typing sets the
 * delete icon's visibility and reports the text to an optional listener, and tapping the delete
 * icon clears the field. Every constructor funnels into the three-argument one, so initView runs
 * once per instance and the three view fields are set before any public setter can be called.
 */
package com.dorrador.bigbang.ocr.login.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.login.R;

public class LoginInputLayout extends LinearLayout {
    EditText mEtInput;
    ImageView mImgDelete;
    ImageView mImgLeft;

    public LoginInputLayout(Context context) {
        // With null attributes, initStyle falls back to every attribute's default.
        this(context, null);
    }

    private void setDeleteListener() {
        mImgDelete.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which already hides the icon and
                // reports the empty string to the listener.
                LoginInputLayout.this.mEtInput.setText("");
                LoginInputLayout.this.mImgDelete.setVisibility(View.GONE);
            }
        });
    }

    private void setTextWatcher() {
        mEtInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The watcher is added after initStyle sets the initial text, so that text reaches
            // neither the listener nor this check; until the first edit, the delete icon keeps the
            // visibility set by the inflated layout.
            public void afterTextChanged(Editable s) {
                // Edits made before setonTextChangedListener is called are not reported.
                if (LoginInputLayout.this.listener != null) {
                    LoginInputLayout.this.listener.textChanged(s.toString());
                }
                // Empty text hides the delete icon; any text, even a single space, shows it.
                if (TextUtils.isEmpty(s.toString())) {
                    LoginInputLayout.this.mImgDelete.setVisibility(View.GONE);
                } else {
                    LoginInputLayout.this.mImgDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Returns a String snapshot, so later edits do not change the returned value.
     */
    public String getText() {
        return mEtInput.getText().toString();
    }

    public LoginInputLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginInputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's children here, so the returned
        // view is this layout and the lookups below search its new children.
        @SuppressLint("ResourceType") View view = inflate(context, R.layout.login_input_layout, this);
        mImgLeft = (ImageView) view.findViewById(R.id.login_input_left_img);
        mEtInput = (EditText) view.findViewById(R.id.login_input_et);
        mImgDelete = (ImageView) view.findViewById(R.id.login_input_delete_iv);
        // Styling writes into the three fields, so it must follow the lookups; the listeners are
        // attached last.
        initStyle(context, attrs);
        setDeleteListener();
        setTextWatcher();
    }

    @SuppressLint("ResourceAsColor")
    private void initStyle(Context context, AttributeSet attr) {
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.loginInputLayout);
        String etHintStr = typedArray.getString(R.styleable.loginInputLayout_etHint);
        String etTextStr = typedArray.getString(R.styleable.loginInputLayout_etText);
        // Both colours fall back to Color.GRAY when the attribute is absent.
        int etHintColow = typedArray.getColor(R.styleable.loginInputLayout_etHintColor, Color.GRAY);
        int etTextColor = typedArray.getColor(R.styleable.loginInputLayout_etTextColor, Color.GRAY);
        // The default is 12sp in pixels; at density 2 with font scale 1.0 that is 24px, applied
        // below as pixels so it is not scaled a second time.
        float etTextSize = typedArray.getDimension(R.styleable.loginInputLayout_etTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0f, context.getResources().getDisplayMetrics()));
        // Both icons fall back to the same drawable when unset.
        int leftImg = typedArray.getResourceId(R.styleable.loginInputLayout_leftImg, R.drawable.icon_login_phone);
        int rightImg = typedArray.getResourceId(R.styleable.loginInputLayout_rightImg, R.drawable.icon_login_phone);
        int inputType = typedArray.getInt(R.styleable.loginInputLayout_edit_input_type, InputType.TYPE_CLASS_TEXT);
        // Without max_length, input is capped at 16 characters; setFilters below replaces any
        // existing filters with this one length filter.
        int maxLength = typedArray.getInt(R.styleable.loginInputLayout_max_length, 16);
        // All values are read first, because the TypedArray must not be used after recycling.
        typedArray.recycle();
        mImgLeft.setImageResource(leftImg);
        mImgDelete.setImageResource(rightImg);
        mEtInput.setHint(etHintStr);
        mEtInput.setText(etTextStr);
        mEtInput.setHintTextColor(etHintColow);
        mEtInput.setTextColor(etTextColor);
        mEtInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, etTextSize);
        mEtInput.setInputType(inputType);
        mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setLeftImg(@DrawableRes int id) {
        this.mImgLeft.setImageResource(id);
    }

    public void setDeleteImg(@DrawableRes int id) {
        this.mImgDelete.setImageResource(id);
    }

    /**
     * Fires the watcher, so the listener gets the new value and the delete icon updates.
     */
    public void setEtText(String psw) {
        this.mEtInput.setText(psw);
    }

    private onTextChangedListener listener;

    public interface onTextChangedListener {
        void textChanged(String s);
    }

    /**
     * Only one listener is kept; each call replaces the previous one, and null stops the
     * reporting.
     */
    public void setonTextChangedListener(onTextChangedListener listener) {
        this.listener = listener;
    }
}
