/*
 * InputFilter that caps an EditText at 30 characters for type 1 and at 70 for any other type. It
 * truncates typed or pasted text and shows a toast naming the limit when input has to be cut.
 */
package app.tasks;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.resource.R;

/**
 * 输入长度限制，以字符为单位
 * <p>
 * type 为 1 时最多 30 个字符，其余为 70 个字符
 */
public final class LengthInputFilter implements InputFilter {
    public final int type;
    public final Context context;
    public final int maxLength;

    public LengthInputFilter(Context context, int type) {
        this.type = type;
        int i;
        switch (type) {
            case 1:
                i = 30;
                break;
            default:
                i = 70;
                break;
        }
        maxLength = i;
        this.context = context;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        //替换后保留的已有字符数
        int imputLength = dest.length() - (dend - dstart);
        //计算可以输入的字数
        int canInputCount = maxLength - imputLength;

        int inputCount = end - start;
        // Continuing the example, pasting 10 characters shows the toast and keeps only the first
        // 4.
        if (canInputCount < inputCount) {
            int rename_content_length = R.string.rename_content_length;
            Object[] objArr = new Object[]{maxLength};
            ToastUtils.showToast(context.getString(rename_content_length, objArr));
        }
        if (canInputCount <= 0) {
            // Returning "" drops the whole input; returning null accepts the source unchanged, as
            // the InputFilter contract defines.
            return "";
        }
        if (canInputCount >= inputCount) {
            return null;
        }
        int endIndex = canInputCount + start;
        return source.subSequence(start, endIndex);
    }
}
