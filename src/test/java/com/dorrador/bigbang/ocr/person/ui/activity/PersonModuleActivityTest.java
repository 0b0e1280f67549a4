package com.dorrador.bigbang.ocr.person.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.fragment.PersonMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonModuleActivityTest {

    @Test
    public void opensOnThePersonalCentreAndTheAgreementsItemShowsTheAgreements() {
        Application app = BehindStartCheck.startModules("app", "login", "person", "main", "base");
        PersonModuleActivity activity = Robolectric.buildActivity(PersonModuleActivity.class,
                new Intent(app, PersonModuleActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavController nav = Navigation.findNavController(activity, R.id.host_fragment);
        assertEquals(R.id.person_main_fragment, nav.getCurrentDestination().getId());

        PersonMainFragment main = (PersonMainFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        main.mDataBind.secondItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.all_user_agreement_fragment, nav.getCurrentDestination().getId());
    }
}
