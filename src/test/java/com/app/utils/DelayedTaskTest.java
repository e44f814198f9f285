/*
 * Runs DelayedTask over each kind's target and checks the effect. The consent, deferred and
 * form-timeout kinds run on the calling thread and report into one shared list. The form presenter
 * kind leaves one JavaScript call on a shadowed WebView, the app set id kind clears stored
 * preferences by age, and the reference-cleaner kind loops on its own thread until it is
 * interrupted.
 */
package com.app.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import app.library.CallbackHandler;
import appset.AppSetIdCleaner;
import cache.*;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import consent.*;
import deferred.DeferredCall;
import java.util.*;
import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

/** The DelayedTask kinds kept from the first commit, each on its own target. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DelayedTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void consentAndDeferredKindsRunOnTheirTargets() throws Exception {
        List<Object> ran = new ArrayList<>();
        // The casts pick which interface each lambda implements, and so which DelayedTask target
        // it becomes; the second argument is the kind.
        new DelayedTask((ConsentTask) () -> ran.add(11), 11).run();
        new DelayedTask((ConsentInformation.OnConsentInfoUpdateSuccessListener) () -> ran.add(13), 13).run();
        new DelayedTask(new DeferredCall(() -> ran.add(99)), 99).run();
        // the form timeout reports once, to the listener still waiting
        ConsentFormLoader loader = new ConsentFormLoader();
        loader.pendingListener.set(ran::add);
        new DelayedTask(loader, 10).run();
        // The second run finds no listener still waiting, so the list stays at four entries.
        new DelayedTask(loader, 10).run();
        assertEquals(4, ran.size());
        assertEquals(List.of(11, 13, 99), ran.subList(0, 3));
        assertEquals("Web view timed out.", ((FormError) ran.get(3)).getMessage());

        // the form is configured with the app's name, icon and stored infos
        SharedPreferences stored = context.getSharedPreferences("ump", 0);
        stored.edit().putString("IABTCF_TCString", "tc").commit();
        ConsentFormView view = new ConsentFormView(context);
        new DelayedTask(new ConsentFormPresenter(context, new StoredInfoStore(stored), view), 12).run();
        // shadowOf resolves to Robolectric's WebView shadow, so ConsentFormView is a WebView and
        // the script it was given is recorded for reading back.
        String js = shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(js.startsWith("UMP_configureFormWithAppAssets("));
        // The argument is a quoted JSON string whose content is the object: nextValue reads that
        // string and stops before the closing parenthesis.
        JSONObject info = new JSONObject((String) new JSONTokener(js.substring(js.indexOf('(') + 1)).nextValue());
        assertEquals(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()), info.getString("app_name"));
        assertEquals("tc", info.getJSONObject("stored_infos_map").getString("IABTCF_TCString"));
        assertTrue(CallbackHandler.decodeDataUrl(info.getString("app_icon")).available() > 0);
    }

    @Test
    public void appSetIdIsClearedOnlyAfter390DaysUnused() {
        SharedPreferences prefs = context.getSharedPreferences("app_set_id_storage", 0);
        long day = 86400000L, now = System.currentTimeMillis();
        // A day is 86400000 ms, and 389 days back is still inside the limit, so the id is kept.
        prefs.edit().putString("app_set_id", "id").putLong("app_set_id_last_used_time", now - 389 * day).commit();
        new DelayedTask(new AppSetIdCleaner(context)).run();
        // With no last-used time the id is kept as well; the assertion below covers both runs.
        prefs.edit().remove("app_set_id_last_used_time").commit();
        new DelayedTask(new AppSetIdCleaner(context)).run();
        assertTrue(prefs.contains("app_set_id"));
        prefs.edit().putLong("app_set_id_last_used_time", now - 391 * day).commit();
        new DelayedTask(new AppSetIdCleaner(context)).run();
        // 391 days back is past the limit, and the whole store is cleared, not just the id.
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void referenceCleanerDropsCollectedEntriesButNotNewerOnes() throws Exception {
        ReferenceCleaner cleaner = new ReferenceCleaner();
        // The referents are cached small Integers that stay reachable, so nothing is collected and
        // each reference is queued by hand.
        ResourceReference newer = new ResourceReference("a", 3, cleaner.queue);
        cleaner.active.put("a", newer);
        cleaner.active.put("b", new ResourceReference("b", 1, cleaner.queue));
        // queued before the loop starts; the queue hands out the last queued first, so "b" goes last
        cleaner.active.get("b").enqueue();
        // An older reference for "a" that the map no longer holds; handling it must leave newer in
        // place.
        new ResourceReference("a", 2, cleaner.queue).enqueue();
        Thread thread = new Thread(new DelayedTask(cleaner, 8));
        thread.setDaemon(true);
        thread.start();
        // Waits up to 500 × 10 ms for "b" to go; since it is handled last, the stale "a" has
        // already been handled by then.
        for (int i = 0; i < 500 && cleaner.active.size() > 1; i++) {
            Thread.sleep(10);
        }
        assertEquals(Map.of("a", newer), cleaner.active);
        // The interrupt must end the loop, and the thread gets 2 s to finish.
        thread.interrupt();
        thread.join(2000);
        assertFalse(thread.isAlive());
    }
}
