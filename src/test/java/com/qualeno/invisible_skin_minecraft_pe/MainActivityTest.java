/*
 * Checks the app's visible behaviour end to end: the splash timing, the skin grid filled from the
 * host, the failure path when the host is down, opening an item's detail, and favourites kept
 * across a restart. Each test drives real activities through the inherited harness helpers and
 * advances the main looper by hand so posted work runs. It then reads results off views found by
 * id. The tests also read the adapter's static filtered list directly, so that list is state
 * shared between the app and the assertions.
 */
package com.qualeno.invisible_skin_minecraft_pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeno.invisible_skin_minecraft_pe.activity.DetailSkinActivity;
import com.qualeno.invisible_skin_minecraft_pe.activity.MainActivity;
import com.qualeno.invisible_skin_minecraft_pe.activity.SplashActivity;
import com.qualeno.invisible_skin_minecraft_pe.adapter.SkinAdapter;
import com.qualeno.invisible_skin_minecraft_pe.config.SettingsClaudia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainActivityTest extends AppHarness {

    @Test
    public void splashShowsBrieflyThenStartsMainAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After 0.5 s of simulated time, nothing may have been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // After a further 2 s, 2.5 s in all, MainActivity must have started, so the splash delay
        // lies between these two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(next(splash, MainActivity.class));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gridShowsTheHostsListWithNames() {
        MainActivity main = startApp();
        RecyclerView grid = main.findViewById(R.id.rv_skins);
        // mFilteredList is static, so this reads whatever list the last bound adapter holds.
        assertEquals(NAMES.length, SkinAdapter.mFilteredList.size());
        for (int i = 0; i < NAMES.length; i++) {
            // Each entry's getHtml_url must equal the shown name, in the host's order.
            assertEquals(NAMES[i], SkinAdapter.mFilteredList.get(i).getHtml_url());
            // Children are indexed directly, so every name in NAMES must have a laid-out item
            // view.
            assertEquals(NAMES[i], ((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
    }

    @Test
    public void hostDownLeavesGridEmptyAndToasts() {
        // The server is stopped before the launch so the very first skin request fails.
        server.stop(0);
        MainActivity main = launch();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
        // A failed load leaves the grid with no adapter at all, rather than an empty one.
        assertNull(((RecyclerView) main.findViewById(R.id.rv_skins)).getAdapter());
    }

    @Test
    public void tappingAnItemOpensItsDetailWithNameAndPreview() {
        DetailSkinActivity detail = openDetail(startApp(), 1);
        // The extra's default of -1 makes the test fail if no position was passed. Index 1 checks
        // that the tapped item's index is passed on.
        assertEquals(1, detail.getIntent().getIntExtra("position", -1));
        assertEquals(NAMES[1], ((TextView) detail.findViewById(R.id.toolbarTextView)).getText().toString());
        ImageView preview = detail.findViewById(R.id.imageView3);
        waitFor(() -> preview.getDrawable() != null);
    }

    @Test
    public void favouritesListWhatIsStoredAcrossARestart() {
        MainActivity main = startApp();
        click(main.getWindow().getDecorView(), R.id.favorites);
        // Idling runs the posted work from the click before the favourites view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView favourites = main.findViewById(R.id.recyclerView);
        assertEquals(0, favourites.getAdapter().getItemCount());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // A null here shows that the back press removed the favourites list. That lets the later
        // lookup find the one built for the restarted activity.
        assertNull(main.findViewById(R.id.recyclerView));

        // Marks item 1 as a favourite from its detail screen. The new MainActivity then sees it
        // only if it was stored outside the finished activity.
        click(openDetail(main, 1).getWindow().getDecorView(), R.id.fab_fav);
        main.finish();

        MainActivity restarted = startApp();
        click(restarted.getWindow().getDecorView(), R.id.favorites);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = restarted.findViewById(R.id.recyclerView);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(NAMES[1], ((TextView) grid.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // Tapping the favourite must open the same skin's detail, not a position in the full grid.
        grid.getChildAt(0).performClick();
        DetailSkinActivity detail = next(restarted, DetailSkinActivity.class);
        assertEquals(NAMES[1], ((TextView) detail.findViewById(R.id.toolbarTextView)).getText().toString());
    }
}
