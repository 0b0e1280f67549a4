/*
 * Maps this module's layout resource ids to generated data-binding classes for the androidx data
 * binding library. getDataBinder first turns a layout id into a small local index through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against that layout's expected tag
 * string and builds the matching binding, throwing when the tag is absent or different.
 * getLayoutId goes the other way, from tag string to resource id, and convertBrIdToString turns
 * binding variable ids into names. collectDependencies returns the mappers of the libraries and
 * sibling modules this module depends on.
 */
package com.dorrador.bigbang.ocr.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.login.databinding.ActivityLoginBindModuleMainBindingImpl;
import com.dorrador.bigbang.ocr.login.databinding.ActivityLoginBindModuleMainDialogBindingImpl;
import com.dorrador.bigbang.ocr.login.databinding.ActivityLoginInvitationCodeModuleMainBindingImpl;
import com.dorrador.bigbang.ocr.login.databinding.ActivityLoginModuleMainBindingImpl;
import com.dorrador.bigbang.ocr.login.databinding.ActivityLoginModuleMainDialogBindingImpl;
import com.dorrador.bigbang.ocr.login.databinding.FragmentBindPhoneNumberBindingImpl;
import com.dorrador.bigbang.ocr.login.databinding.FragmentBindPhoneNumberDialogBindingImpl;
import com.dorrador.bigbang.ocr.login.databinding.FragmentEmailCodeVerifyBindingImpl;
import com.dorrador.bigbang.ocr.login.databinding.FragmentEmailCodeVerifyDialogBindingImpl;
import com.dorrador.bigbang.ocr.login.databinding.FragmentEmailRegisterBindingImpl;
import com.dorrador.bigbang.ocr.login.databinding.FragmentEmailUpdatePasswordBindingImpl;
import com.dorrador.bigbang.ocr.login.databinding.FragmentFotgotBindingImpl;
import com.dorrador.bigbang.ocr.login.databinding.FragmentFotgotEmailDialogBindingImpl;
import com.dorrador.bigbang.ocr.login.databinding.FragmentInvitationCodeBindingImpl;
import com.dorrador.bigbang.ocr.login.databinding.FragmentLoginMainBindingImpl;
import com.dorrador.bigbang.ocr.login.databinding.FragmentLoginOtherBindingImpl;
import com.dorrador.bigbang.ocr.login.databinding.FragmentLoginOtherDialogBindingImpl;
import com.dorrador.bigbang.ocr.login.databinding.FragmentPasswordEmailDialogBindingImpl;
import com.dorrador.bigbang.ocr.login.databinding.FragmentRegisterEmailDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 19 with no gaps. They start at 1 because SparseIntArray.get
   * returns 0 for a missing key, so 0 has to mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYLOGINBINDMODULEMAIN = 1;

  private static final int LAYOUT_ACTIVITYLOGINBINDMODULEMAINDIALOG = 2;

  private static final int LAYOUT_ACTIVITYLOGININVITATIONCODEMODULEMAIN = 3;

  private static final int LAYOUT_ACTIVITYLOGINMODULEMAIN = 4;

  private static final int LAYOUT_ACTIVITYLOGINMODULEMAINDIALOG = 5;

  private static final int LAYOUT_FRAGMENTBINDPHONENUMBER = 6;

  private static final int LAYOUT_FRAGMENTBINDPHONENUMBERDIALOG = 7;

  private static final int LAYOUT_FRAGMENTEMAILCODEVERIFY = 8;

  private static final int LAYOUT_FRAGMENTEMAILCODEVERIFYDIALOG = 9;

  private static final int LAYOUT_FRAGMENTEMAILREGISTER = 10;

  private static final int LAYOUT_FRAGMENTEMAILUPDATEPASSWORD = 11;

  private static final int LAYOUT_FRAGMENTFOTGOT = 12;

  private static final int LAYOUT_FRAGMENTFOTGOTEMAILDIALOG = 13;

  private static final int LAYOUT_FRAGMENTINVITATIONCODE = 14;

  private static final int LAYOUT_FRAGMENTLOGINMAIN = 15;

  private static final int LAYOUT_FRAGMENTLOGINOTHER = 16;

  private static final int LAYOUT_FRAGMENTLOGINOTHERDIALOG = 17;

  private static final int LAYOUT_FRAGMENTPASSWORDEMAILDIALOG = 18;

  private static final int LAYOUT_FRAGMENTREGISTEREMAILDIALOG = 19;

  /**
   * Sized for the 19 layouts registered below. Its keys are resource ids and its values are the
   * local indices above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Adding a layout takes four matching edits: a new index constant, a put here, a case in
    // getDataBinder's switch and a tag entry in InnerLayoutIdLookup. If any one is missing, that
    // layout gets no binding or fails its tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorrador.bigbang.ocr.login.R.layout.activity_login_bind_module_main, LAYOUT_ACTIVITYLOGINBINDMODULEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorrador.bigbang.ocr.login.R.layout.activity_login_bind_module_main_dialog, LAYOUT_ACTIVITYLOGINBINDMODULEMAINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorrador.bigbang.ocr.login.R.layout.activity_login_invitation_code_module_main, LAYOUT_ACTIVITYLOGININVITATIONCODEMODULEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorrador.bigbang.ocr.login.R.layout.activity_login_module_main, LAYOUT_ACTIVITYLOGINMODULEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorrador.bigbang.ocr.login.R.layout.activity_login_module_main_dialog, LAYOUT_ACTIVITYLOGINMODULEMAINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorrador.bigbang.ocr.login.R.layout.fragment_bind_phone_number, LAYOUT_FRAGMENTBINDPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorrador.bigbang.ocr.login.R.layout.fragment_bind_phone_number_dialog, LAYOUT_FRAGMENTBINDPHONENUMBERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorrador.bigbang.ocr.login.R.layout.fragment_email_code_verify, LAYOUT_FRAGMENTEMAILCODEVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorrador.bigbang.ocr.login.R.layout.fragment_email_code_verify_dialog, LAYOUT_FRAGMENTEMAILCODEVERIFYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorrador.bigbang.ocr.login.R.layout.fragment_email_register, LAYOUT_FRAGMENTEMAILREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorrador.bigbang.ocr.login.R.layout.fragment_email_update_password, LAYOUT_FRAGMENTEMAILUPDATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorrador.bigbang.ocr.login.R.layout.fragment_fotgot, LAYOUT_FRAGMENTFOTGOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorrador.bigbang.ocr.login.R.layout.fragment_fotgot_email_dialog, LAYOUT_FRAGMENTFOTGOTEMAILDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorrador.bigbang.ocr.login.R.layout.fragment_invitation_code, LAYOUT_FRAGMENTINVITATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorrador.bigbang.ocr.login.R.layout.fragment_login_main, LAYOUT_FRAGMENTLOGINMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorrador.bigbang.ocr.login.R.layout.fragment_login_other, LAYOUT_FRAGMENTLOGINOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorrador.bigbang.ocr.login.R.layout.fragment_login_other_dialog, LAYOUT_FRAGMENTLOGINOTHERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorrador.bigbang.ocr.login.R.layout.fragment_password_email_dialog, LAYOUT_FRAGMENTPASSWORDEMAILDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorrador.bigbang.ocr.login.R.layout.fragment_register_email_dialog, LAYOUT_FRAGMENTREGISTEREMAILDIALOG);
  }

  /**
   * Builds the binding for a single-root layout. It returns null only for layout ids that are not
   * in the lookup table. For this module's layouts it either returns the binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id from another module the lookup yields 0. That skips the whole block and ends
    // at the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only after this check, so views of foreign layouts are never inspected.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // An untagged root cannot be matched to any generated binding. It fails at once instead of
        // falling into the switch.
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 19 has a case here, and each case either returns or throws. So for a
      // positive index, control never falls out of the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGINBINDMODULEMAIN: {
          // Each case compares the tag with the string "layout/<name>_0". For example, inflating
          // fragment_login_main gives local index 15, and the root's tag must equal
          // "layout/fragment_login_main_0" for a FragmentLoginMainBindingImpl to be built.
          if ("layout/activity_login_bind_module_main_0".equals(tag)) {
            return new ActivityLoginBindModuleMainBindingImpl(component, view);
          }
          // A tag that is present but names another layout is rejected here. The message includes
          // the tag that was received so the mismatch can be traced.
          throw new IllegalArgumentException("The tag for activity_login_bind_module_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINBINDMODULEMAINDIALOG: {
          if ("layout/activity_login_bind_module_main_dialog_0".equals(tag)) {
            return new ActivityLoginBindModuleMainDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_bind_module_main_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGININVITATIONCODEMODULEMAIN: {
          if ("layout/activity_login_invitation_code_module_main_0".equals(tag)) {
            return new ActivityLoginInvitationCodeModuleMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_invitation_code_module_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINMODULEMAIN: {
          if ("layout/activity_login_module_main_0".equals(tag)) {
            return new ActivityLoginModuleMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_module_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINMODULEMAINDIALOG: {
          if ("layout/activity_login_module_main_dialog_0".equals(tag)) {
            return new ActivityLoginModuleMainDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_module_main_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBINDPHONENUMBER: {
          if ("layout/fragment_bind_phone_number_0".equals(tag)) {
            return new FragmentBindPhoneNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBINDPHONENUMBERDIALOG: {
          if ("layout/fragment_bind_phone_number_dialog_0".equals(tag)) {
            return new FragmentBindPhoneNumberDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_phone_number_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILCODEVERIFY: {
          if ("layout/fragment_email_code_verify_0".equals(tag)) {
            return new FragmentEmailCodeVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_code_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILCODEVERIFYDIALOG: {
          if ("layout/fragment_email_code_verify_dialog_0".equals(tag)) {
            return new FragmentEmailCodeVerifyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_code_verify_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILREGISTER: {
          if ("layout/fragment_email_register_0".equals(tag)) {
            return new FragmentEmailRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILUPDATEPASSWORD: {
          if ("layout/fragment_email_update_password_0".equals(tag)) {
            return new FragmentEmailUpdatePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_update_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOTGOT: {
          if ("layout/fragment_fotgot_0".equals(tag)) {
            return new FragmentFotgotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fotgot is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOTGOTEMAILDIALOG: {
          if ("layout/fragment_fotgot_email_dialog_0".equals(tag)) {
            return new FragmentFotgotEmailDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fotgot_email_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVITATIONCODE: {
          if ("layout/fragment_invitation_code_0".equals(tag)) {
            return new FragmentInvitationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invitation_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINMAIN: {
          if ("layout/fragment_login_main_0".equals(tag)) {
            return new FragmentLoginMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINOTHER: {
          if ("layout/fragment_login_other_0".equals(tag)) {
            return new FragmentLoginOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_other is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINOTHERDIALOG: {
          if ("layout/fragment_login_other_dialog_0".equals(tag)) {
            return new FragmentLoginOtherDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_other_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORDEMAILDIALOG: {
          if ("layout/fragment_password_email_dialog_0".equals(tag)) {
            return new FragmentPasswordEmailDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_email_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTEREMAILDIALOG: {
          if ("layout/fragment_register_email_dialog_0".equals(tag)) {
            return new FragmentRegisterEmailDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_email_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id maps to no local index, that is, for layouts this module
    // does not own.
    return null;
  }

  /**
   * Overload for layouts whose content has several root views. A null or empty array returns null
   * before any lookup. For a known layout, the first view must still carry a tag or a
   * RuntimeException is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout of this module has a case here, so every path through this overload ends at the
      // null return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Resolves a tag string such as "layout/fragment_fotgot_0" to its resource id, here
   * R.layout.fragment_fotgot. Both a null tag and an unknown tag give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A missing key gives null, and unboxing null would throw. That is why the null check comes
    // before the int is returned.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Accepts only the ids 0, 1 and 2. Any other id gives null, because SparseArray.get returns null
   * for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // One mapper per dependency: the androidx base adapters, the common, file and person modules
    // of this app, and the jetpackmvvm library. Each handles only the layouts and variables of its
    // own library or module.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dorrador.bigbang.ocr.common.DataBinderMapperImpl());
    result.add(new com.dorrador.bigbang.ocr.file.DataBinderMapperImpl());
    result.add(new com.dorrador.bigbang.ocr.person.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps tag strings to resource ids, the inverse of the tag checks in getDataBinder. Its keys
   * must match those strings character for character; otherwise getLayoutId and getDataBinder
   * disagree about a layout. The map is built the first time the class is used, which Java does
   * only when sKeys is first accessed.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Sized for the 19 tags, one per entry in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/activity_login_bind_module_main_0", com.dorrador.bigbang.ocr.login.R.layout.activity_login_bind_module_main);
      sKeys.put("layout/activity_login_bind_module_main_dialog_0", com.dorrador.bigbang.ocr.login.R.layout.activity_login_bind_module_main_dialog);
      sKeys.put("layout/activity_login_invitation_code_module_main_0", com.dorrador.bigbang.ocr.login.R.layout.activity_login_invitation_code_module_main);
      sKeys.put("layout/activity_login_module_main_0", com.dorrador.bigbang.ocr.login.R.layout.activity_login_module_main);
      sKeys.put("layout/activity_login_module_main_dialog_0", com.dorrador.bigbang.ocr.login.R.layout.activity_login_module_main_dialog);
      sKeys.put("layout/fragment_bind_phone_number_0", com.dorrador.bigbang.ocr.login.R.layout.fragment_bind_phone_number);
      sKeys.put("layout/fragment_bind_phone_number_dialog_0", com.dorrador.bigbang.ocr.login.R.layout.fragment_bind_phone_number_dialog);
      sKeys.put("layout/fragment_email_code_verify_0", com.dorrador.bigbang.ocr.login.R.layout.fragment_email_code_verify);
      sKeys.put("layout/fragment_email_code_verify_dialog_0", com.dorrador.bigbang.ocr.login.R.layout.fragment_email_code_verify_dialog);
      sKeys.put("layout/fragment_email_register_0", com.dorrador.bigbang.ocr.login.R.layout.fragment_email_register);
      sKeys.put("layout/fragment_email_update_password_0", com.dorrador.bigbang.ocr.login.R.layout.fragment_email_update_password);
      sKeys.put("layout/fragment_fotgot_0", com.dorrador.bigbang.ocr.login.R.layout.fragment_fotgot);
      sKeys.put("layout/fragment_fotgot_email_dialog_0", com.dorrador.bigbang.ocr.login.R.layout.fragment_fotgot_email_dialog);
      sKeys.put("layout/fragment_invitation_code_0", com.dorrador.bigbang.ocr.login.R.layout.fragment_invitation_code);
      sKeys.put("layout/fragment_login_main_0", com.dorrador.bigbang.ocr.login.R.layout.fragment_login_main);
      sKeys.put("layout/fragment_login_other_0", com.dorrador.bigbang.ocr.login.R.layout.fragment_login_other);
      sKeys.put("layout/fragment_login_other_dialog_0", com.dorrador.bigbang.ocr.login.R.layout.fragment_login_other_dialog);
      sKeys.put("layout/fragment_password_email_dialog_0", com.dorrador.bigbang.ocr.login.R.layout.fragment_password_email_dialog);
      sKeys.put("layout/fragment_register_email_dialog_0", com.dorrador.bigbang.ocr.login.R.layout.fragment_register_email_dialog);
    }

    /**
     * Private constructor: this class only holds the static map and is never instantiated.
     */
    private InnerLayoutIdLookup() {
    }
  }

  /**
   * Maps binding variable ids to their names. The numbers must stay in step with the BR constants
   * _all = 0, click = 1 and viewModel = 2; if a BR value changes without a matching change here,
   * convertBrIdToString returns the wrong name or null.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "viewModel");
    }

    /**
     * Private constructor: this class only holds the static table.
     */
    private InnerBrLookup() {
    }
  }
}
