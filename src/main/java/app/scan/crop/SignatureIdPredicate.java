package app.scan.crop;

import com.dorrador.bigbang.ocr.file.bean.ImageSignature;

import java.util.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@link Predicate} that tests whether the time ID of an {@link ImageSignature} matches the time ID of a target signature.
 */
public final class SignatureIdPredicate implements Predicate {

    // The target signature to compare with, which may be null.
    public final ImageSignature target;

    /**
     * Tests whether the time ID of the given {@link ImageSignature} matches the time ID of the target signature.
     *
     * @param obj The {@link ImageSignature} to test.
     * @return true if the time IDs match; false otherwise, also when the target is null.
     */
    @Override
    public final boolean test(Object obj) {
        // Matching is by time ID only, so two distinct signature objects with the same time ID
        // count as the same entry.
        ImageSignature target = this.target;
        // Predicate is raw, so this cast throws ClassCastException for anything that is not an
        // ImageSignature.
        ImageSignature imageSignature = (ImageSignature) obj;
        Intrinsics.checkNotNullParameter(imageSignature, "it");

        // Compare the time ID of the given signature with the target signature's time ID.
        // Return true if they are equal, otherwise return false.
        return Intrinsics.areEqual(imageSignature.getTimeId(), target == null ? null : target.getTimeId());
    }

    /**
     * Constructs a new SignatureIdPredicate with the specified target signature.
     *
     * @param target The target {@link ImageSignature} to compare with. May be null.
     */
    public SignatureIdPredicate(ImageSignature target) {
        // A null target compares each time ID against null.
        this.target = target;
    }
}
