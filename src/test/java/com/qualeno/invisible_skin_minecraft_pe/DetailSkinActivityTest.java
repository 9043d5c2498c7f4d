/*
 * Exercises DetailSkinActivity through the app's real flow: every test starts from the splash,
 * waits for the grid and taps an item to open the detail screen. The tests cover the favourite
 * toggle, saving and installing a skin from either source, failures with the host stopped, and
 * launching the game. They also cover the 3D preview, the tutorial links, the rate prompt counter
 * and combinations of ad settings. Saved files are compared with the skins or previews bytes,
 * which shows which address was fetched.
 */
package com.qualeno.invisible_skin_minecraft_pe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import com.qualeno.invisible_skin_minecraft_pe.activity.DetailSkinActivity;
import com.qualeno.invisible_skin_minecraft_pe.activity.MainActivity;
import com.qualeno.invisible_skin_minecraft_pe.activity.Skin3dActivity;
import com.qualeno.invisible_skin_minecraft_pe.activity.SplashActivity;
import com.qualeno.invisible_skin_minecraft_pe.activity.TutorialActivity;
import com.qualeno.invisible_skin_minecraft_pe.adapter.SharedPreference;
import com.qualeno.invisible_skin_minecraft_pe.config.SettingsClaudia;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DetailSkinActivityTest extends AppHarness {
    /**
     * Package name under which the game is looked up and started.
     */
    private static final String GAME = "com.mojang.minecraftpe";

    /**
     * Settings changed by a test are static and outlive it, so the values declared in
     * SettingsClaudia are put back here.
     */
    @After
    public void restoreSettings() {
        SettingsClaudia.ON_OFF_SERVER = "0";
        SettingsClaudia.SELECT_ADS_INTERSTITIAL2 = "APPLOVIN";
        SettingsClaudia.SELECT_ADS_NATIVE = "APPLOVIN";
        SettingsClaudia.SELECT_ADS_NATIVE_SMALL = "APPLOVINSMALL";
        SettingsClaudia.SELECT_ADS_INTERSTITIAL = "";
    }

    /**
     * The decor view of the most recently created dialog, where its rows and buttons are looked
     * up.
     */
    private static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * The exact bytes the host returns for this skin from the given folder.
     */
    private static byte[] served(String folder, int skin) {
        try {
            return Files.readAllBytes(Paths.get("stubs/host", folder, NAMES[skin] + ".png"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Where a saved skin is expected: the app's folder on external storage, with the file named
     * after the skin.
     */
    private static File saved(int skin) {
        return new File(Environment.getExternalStorageDirectory(), "Invisible Skin/" + NAMES[skin] + ".png");
    }

    /**
     * Where an installed skin is expected, inside the game's storage folder.
     */
    private static File installed() {
        return new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftpe/custom.png");
    }

    /** Opens the download dialog and taps one of its options. */
    private static void download(DetailSkinActivity detail, int option) {
        click(detail.getWindow().getDecorView(), R.id.bdown);
        click(latestDialog(), option);
    }

    @Test
    public void heartShowsStoredStateAndToggles() {
        MainActivity main = startApp();
        DetailSkinActivity detail = openDetail(main, 0);
        View heart = detail.findViewById(R.id.fab_fav);
        // The heart's tag mirrors its state, gray before any favourite is stored.
        assertEquals("gray", heart.getTag());
        heart.performClick();
        assertEquals("red", heart.getTag());
        assertEquals(1, new SharedPreference().getFavorites(detail).size());

        // A fresh detail screen reads the store, so red here shows the state was persisted and not
        // just kept in the view.
        View reopened = openDetail(main, 0).findViewById(R.id.fab_fav);
        assertEquals("red", reopened.getTag());
        reopened.performClick();
        assertEquals("gray", reopened.getTag());
        // Removing the last favourite stores an empty list, so getFavorites returns empty rather
        // than null.
        assertTrue(new SharedPreference().getFavorites(detail).isEmpty());
    }

    @Test
    public void downloadSavesUnderAppFolderFromTheChosenSource() throws Exception {
        MainActivity main = startApp();
        DetailSkinActivity detail = openDetail(main, 0);
        // With ON_OFF_SERVER at 0 the save uses download_url, which the host answers from
        // previews.
        download(detail, R.id.ll_download);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Save Success to Folder Invisible Skin", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(served("previews", 0), Files.readAllBytes(saved(0).toPath()));

        // Any other value makes a second dialog offer two sources.
        SettingsClaudia.ON_OFF_SERVER = "1";
        download(detail, R.id.ll_download);
        click(latestDialog(), R.id.ll_download_1);
        // The file already exists from the first save, so the wait is on its length matching the
        // skins bytes.
        waitFor(() -> saved(0).length() == served("skins", 0).length);
        assertArrayEquals(served("skins", 0), Files.readAllBytes(saved(0).toPath()));
        download(detail, R.id.ll_download);
        // The second save source is download_url again, so the file ends as the preview's size.
        click(latestDialog(), R.id.ll_download_2);
        waitFor(() -> saved(0).length() == served("previews", 0).length);
    }

    @Test
    public void failedDownloadClosesItsProgressSaysSoAndWritesNothing() throws Exception {
        DetailSkinActivity detail = openDetail(startApp(), 1);
        // Stopping the host makes every following request fail to connect.
        server.stop(0);
        download(detail, R.id.ll_download);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Download Skin Failed", ShadowToast.getTextOfLatestToast());
        // The progress dialog is closed again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        download(detail, R.id.ll_instal);
        // Counts toasts instead of waiting for any toast, because the download failure already
        // left one.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Install Skin Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(saved(1).exists());
        // Neither failure leaves a partial file behind.
        assertFalse(installed().exists());
    }

    @Test
    public void installWritesCustomSkinAndOffersTheGame() throws Exception {
        DetailSkinActivity detail = openDetail(startApp(), 1);
        // Install writes custom.png from download_url, that is, the previews bytes.
        download(detail, R.id.ll_instal);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Install Success skin ", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(served("previews", 1), Files.readAllBytes(installed().toPath()));
        // The success dialog's how-to row opens the tutorial.
        click(latestDialog(), R.id.ll_how);
        assertNotNull(next(detail, TutorialActivity.class));

        SettingsClaudia.ON_OFF_SERVER = "1";
        download(detail, R.id.ll_instal);
        // For install the second source is skin_url, so custom.png gets the skins bytes.
        click(latestDialog(), R.id.ll_download_2);
        // The wait ends once the success dialog with its run row has appeared.
        waitFor(() -> latestDialog().findViewById(R.id.ll_run) != null);
        assertArrayEquals(served("skins", 1), Files.readAllBytes(installed().toPath()));
    }

    @Test
    public void runOpensTheGameOnlyWhenInstalledAndEnabled() {
        MainActivity main = startApp();
        DetailSkinActivity detail = openDetail(main, 0);
        // No game package is installed yet, so a toast explains and the detail screen finishes.
        click(detail.getWindow().getDecorView(), R.id.run);
        assertEquals("Minecraft app is not installed.", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());

        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = GAME;
        game.applicationInfo.enabled = false;
        shadowOf(detail.getPackageManager()).installPackage(game);
        // openApp is static and called directly with a disabled package, which reaches the
        // not-enabled case.
        DetailSkinActivity.openApp(detail, "Minecraft", GAME);
        assertEquals("Minecraft app is not enabled.", ShadowToast.getTextOfLatestToast());

        game.applicationInfo.enabled = true;
        shadowOf(detail.getPackageManager()).installPackage(game);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = GAME;
        launcher.activityInfo.name = GAME + ".MainActivity";
        // Registers a launcher activity for the package so the run button has something to start.
        shadowOf(detail.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(GAME), launcher);
        DetailSkinActivity reopened = openDetail(main, 0);
        click(reopened.getWindow().getDecorView(), R.id.run);
        // The started intent targets the game package.
        assertEquals(GAME, shadowOf(reopened).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void preview3dLoadsTheViewerWithTheSkin() {
        DetailSkinActivity detail = openDetail(startApp(), 1);
        click(detail.getWindow().getDecorView(), R.id.fab_3d);
        Skin3dActivity preview = next(detail, Skin3dActivity.class);
        // The detail screen passes its position through unchanged.
        assertEquals(1, preview.getIntent().getIntExtra("position", -1));
        WebView web = preview.findViewById(R.id.webView);
        // The loaded address is the viewer prefix plus the encoded skin_url of skin 1.
        assertEquals(SettingsClaudia.VIEWER_3D_URL + Uri.encode(base + "s/" + NAMES[1] + ".png"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void infoAndHowToOpenTheTutorial() {
        DetailSkinActivity detail = openDetail(startApp(), 0);
        click(detail.getWindow().getDecorView(), R.id.imginfo);
        assertNotNull(next(detail, TutorialActivity.class));
        // The how-to row on the detail screen itself also opens the tutorial.
        click(detail.getWindow().getDecorView(), R.id.ll_how);
        assertNotNull(next(detail, TutorialActivity.class));
    }

    @Test
    public void ratePromptShowsAfterTheIntervalAndItsButtonsSetTheCounter() {
        MainActivity main = startApp();
        // Three openings raise the shared counter to 3 without a prompt.
        for (int i = 0; i < 3; i++) {
            openDetail(main, 0);
        }
        assertEquals(3, SplashActivity.counter2);
        Dialog before = ShadowDialog.getLatestDialog();
        // The fourth opening shows a new dialog and resets the counter to 0.
        DetailSkinActivity detail = openDetail(main, 0);
        assertEquals(0, SplashActivity.counter2);
        assertTrue(ShadowDialog.getLatestDialog() != before);
        click(latestDialog(), R.id.bt_exit);
        // The exit button sets the counter to -5.
        assertEquals(-5, SplashActivity.counter2);

        SplashActivity.counter2 = 3;
        openDetail(main, 0);
        click(latestDialog(), R.id.bt_never);
        // Never sets it to -50, further below the interval than exit.
        assertEquals(-50, SplashActivity.counter2);

        SplashActivity.counter2 = 3;
        DetailSkinActivity rated = openDetail(main, 0);
        click(latestDialog(), R.id.bt_rate);
        // Rate starts a market intent for the app's own package.
        assertEquals("market://details?id=" + rated.getPackageName(), shadowOf(rated).getNextStartedActivity().getDataString());
    }

    @Test
    public void everyAdSettingRunsOnTheNoFillStandIns() {
        // Column i of these four arrays forms one combination; together they try every listed
        // value of each setting at least once.
        String[] interstitial2 = {"APPLOVIN", "ADMOB", "UNITY", "APPLOVIN-D", ""};
        String[] nativeAds = {"APPLOVIN", "ADMOB", "", "OTHER", "APPLOVIN"};
        String[] nativeSmall = {"ADMOB", "APPLOVINSMALL", "APPLOVIN", "", "ADMOB"};
        String[] interstitial = {"FACEBOOK", "STARTAPP", "", "FACEBOOK", "STARTAPP"};
        MainActivity main = startApp();
        // Two sources, so the second dialog with ll_download_1 appears.
        SettingsClaudia.ON_OFF_SERVER = "1";
        for (int i = 0; i < interstitial2.length; i++) {
            SettingsClaudia.SELECT_ADS_INTERSTITIAL2 = interstitial2[i];
            SettingsClaudia.SELECT_ADS_NATIVE = nativeAds[i];
            SettingsClaudia.SELECT_ADS_NATIVE_SMALL = nativeSmall[i];
            SettingsClaudia.SELECT_ADS_INTERSTITIAL = interstitial[i];
            DetailSkinActivity detail = openDetail(main, 0);
            click(detail.getWindow().getDecorView(), R.id.imginfo);
            click(detail.getWindow().getDecorView(), R.id.bdown);
            // The card shows for every native setting but the empty one, including the unknown
            // OTHER.
            assertEquals(nativeAds[i].isEmpty() ? View.GONE : View.VISIBLE, latestDialog().findViewById(R.id.cd_native).getVisibility());
            click(latestDialog(), R.id.ll_download);
            // The second, two-source dialog always hides its card.
            assertEquals(View.GONE, latestDialog().findViewById(R.id.cd_native).getVisibility());
            click(latestDialog(), R.id.ll_download_1);
            waitFor(() -> saved(0).exists());
            // Deleting the file lets the next round's wait on exists test a fresh save.
            assertTrue(saved(0).delete());
        }
    }

    @Test
    public void backControlAndBackKeyCloseTheScreen() {
        MainActivity main = startApp();
        DetailSkinActivity detail = openDetail(main, 0);
        // The back control finishes the screen, and so does the system back call below.
        click(detail.getWindow().getDecorView(), R.id.imageView2);
        assertTrue(detail.isFinishing());
        DetailSkinActivity other = openDetail(main, 1);
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
