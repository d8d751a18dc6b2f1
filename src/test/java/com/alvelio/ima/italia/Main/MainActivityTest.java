/*
 * Runs MainActivity under Robolectric against the in-memory Firebase stubs and checks the
 * five-item bar, the screen each item starts and the unread-message badge on the fifth item. The
 * stub FirebaseAuth keeps its accounts in a static instance, and making an account for an email
 * already present fails, so every sign-in here uses an email of its own.
 */
package com.alvelio.ima.italia.Main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvelio.ima.italia.Matched.BuscarActivity;
import com.alvelio.ima.italia.Matched.ContactosActivity;
import com.alvelio.ima.italia.Matched.MatchedActivity;
import com.alvelio.ima.italia.Profile.ProfileActivity;
import com.alvelio.ima.italia.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so the bar is ready when it
     * returns.
     */
    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ViewGroup items(MainActivity activity) {
        // The bar's first child holds the item views in menu order, so child i is the i-th item.
        return (ViewGroup) ((BottomNavigationView) activity.findViewById(R.id.bottomNavViewBar)).getChildAt(0);
    }

    // Signs in a new account and gives its Mensajes/<uid>
    private static DatabaseReference mensajesOfNewUser(String email) {
        // getResult works at once because the stub's task is already complete; the new account is
        // also signed in, so screens opened next read its messages.
        String uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret").getResult().getUid();
        return FirebaseDatabase.getInstance().getReference().child("Mensajes").child(uid);
    }

    @Test
    public void theLauncherOpensWithTheFiveItemBar() {
        MainActivity activity = open();
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(5, ((BottomNavigationView) activity.findViewById(R.id.bottomNavViewBar)).getMenu().size());
    }

    @Test
    public void eachItemOpensItsScreen() {
        MainActivity activity = open();
        Class<?>[] screens = {MainActivity.class, MatchedActivity.class, BuscarActivity.class,
                ContactosActivity.class, ProfileActivity.class};
        for (int i = 0; i < screens.length; i++) {
            items(activity).getChildAt(i).performClick();
            // getNextStartedActivity takes the next started intent off the queue, so each click is
            // checked against its own intent.
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theBadgeCountsUnreadMessagesAndFollowsChanges() {
        DatabaseReference mensajes = mensajesOfNewUser("badge@mail.com");
        MainActivity activity = open();
        View badge = items(activity).getChildAt(4).findViewById(R.id.notification_badge);
        TextView text = badge.findViewById(R.id.notification_text);
        assertEquals(View.GONE, badge.getVisibility());

        // Only conversations with se false count: 3 from a plus 4 from c gives 7, and b's 5 is
        // left out because it is seen.
        mensajes.child("a").setValue(Map.of("se", false, "cMNL", 3));
        mensajes.child("b").setValue(Map.of("se", true, "cMNL", 5));
        mensajes.child("c").setValue(Map.of("se", false, "cMNL", 4));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("7", text.getText().toString());

        mensajes.child("d").setValue(Map.of("se", false, "cMNL", 3));
        // d brings the unread total to 3 + 4 + 3 = 10, which shows as 9+ instead of its number.
        assertEquals("9+", text.getText().toString());

        // Writing null removes every conversation of this user, and a total of zero hides the
        // badge again.
        mensajes.setValue(null);
        assertEquals(View.GONE, badge.getVisibility());

        // A closed screen's badge no longer follows the messages
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        View closedBadge = items(closed.get()).getChildAt(4).findViewById(R.id.notification_badge);
        // After destroy the screen must no longer listen; a listener left behind would make this
        // badge visible on the next write.
        closed.destroy();
        mensajes.child("e").setValue(Map.of("se", false, "cMNL", 1));
        assertEquals(View.GONE, closedBadge.getVisibility());

        // Messages already there when the screen opens
        mensajesOfNewUser("badge2@mail.com").child("a").setValue(Map.of("se", false, "cMNL", 2));
        // badge2 is now signed in, so this new screen reads that user's one conversation as soon
        // as its listener is added.
        TextView shown = items(open()).getChildAt(4).findViewById(R.id.notification_text);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals("2", shown.getText().toString());
    }
}
