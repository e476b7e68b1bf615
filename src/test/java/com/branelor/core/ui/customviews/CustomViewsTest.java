/*
 * Robolectric tests that build each custom view, or inflate a layout holding one, in a themed
 * context. They then check the text, visibility, content description and background the view shows
 * as its setters are called or it is clicked. The helper utc turns Date values into the
 * server-style strings that TimeAgo is given.
 */
package com.branelor.core.ui.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.databinding.ScreenBinding;

/**
 * The core custom views as screens show them: the loading overlay, the placeholder list and the
 * notification badge.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    /**
     * Wraps the application in AppTheme so the views' layouts can resolve theme attributes, and is
     * rebuilt before each test.
     */
    private Context context;

    @Before
    public void setUp() {
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    @Test
    public void formDetailsScreenShowsTheLoadingOverlayOverItsContent() {
        // Inflated with no parent and not attached, and typed as ScreenBinding.
        ScreenBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.rooms_forms_detail_fragment, null, false);

        assertNotNull(binding.description);
        WaitProgress progress = binding.progress;
        // The overlay's inner TextView, with id text, starts out showing loading_message2.
        TextView message = progress.findViewById(R.id.text);
        assertEquals(context.getString(R.string.loading_message2), message.getText().toString());
        // The overlay takes the taps meant for the content underneath.
        assertTrue(progress.isClickable());

        // setText on the overlay changes the inner TextView, not the overlay itself.
        progress.setText("Sending answers");
        assertEquals("Sending answers", message.getText().toString());
    }

    @Test
    public void placeholderListShowsFiveRowsAndShimmersOnlyWhileVisible() {
        WaitListProgress waitList = new WaitListProgress(context);
        RecyclerView rows = waitList.findViewById(R.id.progress_rv);
        com.facebook.shimmer.ShimmerFrameLayout shimmer = waitList.findViewById(R.id.shimmer_layout);

        // The adapter holds five placeholder rows and is given no data.
        assertEquals(5, rows.getAdapter().getItemCount());

        // Shimmer follows visibility: hiding the view stops it, and showing it again starts it.
        waitList.setVisibility(View.GONE);
        assertTrue(!shimmer.isShimmerStarted());
        waitList.setVisibility(View.VISIBLE);
        assertTrue(shimmer.isShimmerStarted());
    }

    @Test
    public void badgeCapsItsCountAndHidesWhenEmpty() {
        BadgeView badge = new BadgeView(context);

        badge.setBadgeCount(150);
        // 150 is over 99, so the text caps at "99+".
        assertEquals("99+", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The content description still carries the real count, 150.
        assertEquals(context.getString(R.string.notifications_main, 150), badge.getContentDescription());

        badge.setBadgeCount(3);
        assertEquals("3", badge.getText().toString());

        // A count of 0 clears the text and hides the badge with GONE, not INVISIBLE.
        badge.setBadgeCount(0);
        assertEquals("", badge.getText().toString());
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void timeAgoTurnsAServerDateIntoAnAgeLabel() {
        TimeAgo timeAgo = new TimeAgo(context);

        // 3 h 1 min back: the extra minute keeps the age past the 3-hour mark, so the label reads
        // 3 hours.
        timeAgo.setText(utc(new Date(System.currentTimeMillis() - 3 * 60 * 60 * 1000L - 60_000L)));
        assertEquals(context.getString(R.string.last_updated_hours_ago_format, 3L), timeAgo.getText().toString());

        // 10 min 5 s back reads as 10 minutes, because the seconds are dropped.
        timeAgo.setText(utc(new Date(System.currentTimeMillis() - 10 * 60 * 1000L - 5_000L)));
        assertEquals(context.getString(R.string.last_updated_minutes_ago_format, 10L), timeAgo.getText().toString());

        // The current time reads as just now.
        timeAgo.setText(utc(new Date()));
        assertEquals(context.getString(R.string.last_updated_just_now_format), timeAgo.getText().toString());

        // Days back, the label is the day and, after "at", its time.
        Date days = new Date(System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000L);
        // Three days back leaves the hours range, and the expected text formats the same Date in
        // the default zone and locale, so the label is local time.
        timeAgo.setText(utc(days));
        assertEquals(new SimpleDateFormat("EEEE MMM d yyyy").format(days) + " at " + new SimpleDateFormat("hh:mm aa").format(days),
                timeAgo.getText().toString());

        // Text that is no date is shown as given.
        timeAgo.setText("Pinned");
        assertEquals("Pinned", timeAgo.getText().toString());
    }

    private static String utc(Date date) {
        // The Z is a quoted literal, so the zone must be set to UTC for it to be true, and
        // Locale.US keeps the digits ASCII.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    @Test
    public void downloadButtonCyclesFromInitialThroughLoading() {
        DownloadButtonProgress button = new DownloadButtonProgress(context);
        // A one-element array serves as the counter because a Java lambda can capture only
        // effectively final locals.
        int[] cancels = {0};
        button.setCancelClick(() -> {
            cancels[0]++;
            // setCancelClick takes a Kotlin function returning Unit, so the Java lambda must
            // return Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        // The initial state has no background.
        assertEquals(null, button.getBackground());

        // A tap starts loading behind the animated ring; a second tap cancels.
        button.performClick();
        assertNotNull(button.getBackground());
        assertEquals(context.getString(R.string.cd_cancel_download), button.getContentDescription());
        // A second tap while loading calls the cancel callback exactly once.
        button.performClick();
        assertEquals(1, cancels[0]);

        // Even with false, setSuccess clears the ring background and sets the completed-download
        // description.
        button.setSuccess(false);
        assertEquals(null, button.getBackground());
        assertEquals(context.getString(R.string.cd_download_completed), button.getContentDescription());
    }
}
