/*
 * Offers a shared RxJava consumer whose accept casts the value to Boolean, throwing
 * ClassCastException for other types, and reads A4AdjustViewModel.FLAG into a local.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import io.reactivex.functions.Consumer;

public final class ViewModelResultConsumer implements Consumer {
    public static final ViewModelResultConsumer instance = new ViewModelResultConsumer();

    @Override
    public final void accept(Object value) {
        Boolean result = (Boolean) value;
        int flag = A4AdjustViewModel.FLAG;
    }
}
