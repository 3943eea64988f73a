/*
 * Drives the chat screen under Robolectric, where the main looper is paused. A sent message adds a
 * row to msgContainer at once, and the reply row appears only after runFor advances the clock. The
 * tests cover the quick-reply button and distinct replies to each known question and to the rating
 * prompt. They also cover how the phone and camera icons handle the ad, and the info icon, which
 * posts the rating prompt and later opens DialogBox.
 */
package com.projects.zak_dev.chatobev3new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String RATING = "Should i give 5 stars for this application ?";
    private static final List<String> QUESTIONS = Arrays.asList("Do you have friends ?",
            "I like this application", "Tell me a joke", "What kind of food you like ?",
            "Can you be my friend ?", "Hi!", "What do you like to do for fun ?", "How are you ?",
            "What is your name?", "How old are you ?");

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private static void runFor(int millis) {
        // idleFor moves the clock forward and runs every task that is posted or falls due within
        // that span, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text of a row's cell: 0 is the message, 1 its time. */
    private String cell(int row, int cell) {
        ViewGroup container = activity.msgContainer;
        // A negative row counts back from the end: with 3 rows, -1 gives index 2.
        TableRow tableRow = (TableRow) container.getChildAt(row < 0 ? container.getChildCount() + row : row);
        return ((TextView) tableRow.getChildAt(cell)).getText().toString();
    }

    /** Sends a message as the chat does and returns the text of the reply row that follows. */
    private String replyTo(String message) {
        activity.sendMessage(message);
        // After 800 ms the delayed reply has been added, and it is the last row.
        runFor(800);
        return cell(-1, 0);
    }

    @Test
    public void quickReplySendsTheButtonTextThenGetsTheReply() {
        Button button = (Button) ((ViewGroup) activity.findViewById(R.id.scrollV).getParent()).getChildAt(2);

        button.performClick();
        assertEquals(1, activity.msgContainer.getChildCount());
        assertEquals("Hi!", cell(0, 0));
        assertFalse(cell(0, 1).isEmpty());
        assertNotNull(activity.scrollV);
        assertTrue(QUESTIONS.contains(button.getText().toString()));

        runFor(800);
        assertEquals(2, activity.msgContainer.getChildCount());
        assertTrue(cell(1, 0).startsWith("Hello, I am so happy to talk with you"));
        assertFalse(cell(1, 1).isEmpty());
    }

    @Test
    public void eachQuestionGetsItsOwnReply() {
        Map<String, String> replies = new HashMap<>();
        for (String question : QUESTIONS) {
            replies.put(question, replyTo(question));
        }
        replies.put(RATING, replyTo(RATING));
        // Ten questions plus the rating prompt make 11 keys, so 11 distinct values means no two of
        // them share a reply.
        assertEquals(11, new HashSet<>(replies.values()).size());

        String age = replies.get("How old are you ?");
        assertTrue(age.startsWith("I am " + activity.getString(R.string.nich_age) + " years old"));
        // toChars gives a surrogate pair for a code point above 0xFFFF, so this checks for two
        // copies of that character at the end.
        assertTrue(age.endsWith(new String(Character.toChars(0x1F602)) + new String(Character.toChars(0x1F602))));

        // An unknown message still gets a reply row, and its text is empty.
        assertEquals("", replyTo("no such question"));
    }

    @Test
    public void phoneAndCameraShowTheAdOrLoadOne() {
        InterstitialAd ad = ReflectionHelpers.getField(activity, "myInterstitialAd");
        for (int icon : new int[] {R.id.phoneImg, R.id.cameraImg}) {
            View view = activity.findViewById(icon);
            view.performClick();
            // The click showed the loaded ad, and show() clears the loaded flag.
            assertFalse(ad.isLoaded());
            runFor(0);
            // Running the posted close callback makes the activity load the next ad.
            assertTrue(ad.isLoaded());

            view.performClick();
            // The first click shows the ad; the second finds none loaded and requests one.
            view.performClick();
            assertTrue(ad.isLoaded());
            // Delivers the pending close callback before the next icon is tried.
            runFor(0);
        }
    }

    @Test
    public void infoAsksForRatingThenOpensTheDialog() {
        activity.findViewById(R.id.infoImg).performClick();
        assertEquals(RATING, cell(0, 0));

        runFor(800);
        assertTrue(cell(1, 0).startsWith("Yeah sure it would be a great pleasure"));
        // The dialog does not open with the reply; it starts only after 3000 ms more.
        assertNull(shadowOf(activity).getNextStartedActivity());

        runFor(3000);
        assertEquals(DialogBox.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
