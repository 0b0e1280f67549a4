package com.dorrador.bigbang.ocr.file.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.dorrador.bigbang.ocr.file.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signature bottom bar's layout holds each view its binding binds, of the type the binding casts it to. */
@RunWith(RobolectricTestRunner.class)
public class IncludeSignatureBottomBarViewBindingTest {

    @Test
    public void layoutViewsFitTheBindingAndARebindClearsThePendingFlag() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.include_signature_bottom_bar_view, null);
        IncludeSignatureBottomBarViewBindingImpl binding = new IncludeSignatureBottomBarViewBindingImpl(null, root,
                root.findViewById(R.id._divider),
                root.findViewById(R.id.iv_edit_close),
                root.findViewById(R.id.ivAddSignature),
                root.findViewById(R.id.iv_edit_sure),
                root.findViewById(R.id.btn_crop),
                root.findViewById(R.id.rvSignatureInfo),
                root.findViewById(R.id.tvEmptySignatures));
        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.btn_crop), binding.btnCrop);

        binding.invalidateAll();
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
    }
}
