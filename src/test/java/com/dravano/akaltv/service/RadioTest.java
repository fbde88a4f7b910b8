/*
 * Drives the Radios screen and checks, through the service starts and stops Robolectric records,
 * that the app plays the first station on arrival, switches on a tap, stops on pause and on
 * leaving, and resumes on play. Robolectric only records startService and stopService, so
 * hostStarts and hostStops take the host's part, building the service from the recorded intent or
 * destroying the running one. Both drain the records and assert nothing is left, so an extra start
 * or stop fails at once.
 */
package com.dravano.akaltv.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravano.akaltv.AppTestBase;
import com.dravano.akaltv.R;
import com.dravano.akaltv.fragments.RadiosFragment;
import com.dravano.akaltv.helper.SharedPreferenceVariable;
import com.dravano.akaltv.model.Radios;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Radios screen and RadioStreamService. */
public class RadioTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void radiosPlayTheFirstStationThenTheTappedOneAndStopOnPauseAndOnLeaving() {
        HomeDrawerMain home = start();
        for (Radios radio : HomeDrawerMain.mRadiosList) {
            // ShadowMediaPlayer rejects a data source without media info, so each station gets
            // some: 60000 ms long, with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(radio.getRadio_url()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        String first = HomeDrawerMain.mRadiosList.get(0).getRadio_url(), second = HomeDrawerMain.mRadiosList.get(1).getRadio_url();
        home.findViewById(R.id.rl_radios).performClick();
        assertTrue(screen(home) instanceof RadiosFragment);
        // Opening the screen records one stop of the radio service before anything plays; taking
        // it here leaves hostStops only the stops that follow.
        assertEquals(RadioStreamService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        RecyclerView stations = home.findViewById(R.id.rvradiolist);
        int primary = home.getColor(R.color.colorPrimary);
        assertEquals(2, stations.getAdapter().getItemCount());
        // The selected row carries colorPrimary and the others color 0, so row 0 is the station
        // chosen on arrival.
        assertEquals(primary, ((ColorDrawable) row(stations, 0).getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) row(stations, 1).getBackground()).getColor());
        ImageView logo = home.findViewById(R.id.RadioImage);
        idleUntil(() -> loadedByPicasso(logo));
        assertTrue(loadedByPicasso(logo));
        // No tap is needed for the first station, because opening the screen has already asked for
        // the service.
        ServiceController<RadioStreamService> radio = hostStarts(first);

        row(stations, 1).performClick();
        // The old service is destroyed before the new one is built, as the host would do after
        // stopService.
        hostStops(radio);
        radio = hostStarts(second);
        assertEquals(primary, ((ColorDrawable) row(stations, 1).getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) row(stations, 0).getBackground()).getColor());

        home.findViewById(R.id.radiopause).performClick();
        // Pause stops the service and starts nothing, and the play and pause buttons swap
        // visibility.
        hostStops(radio);
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(View.VISIBLE, home.findViewById(R.id.radioplay).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.radiopause).getVisibility());
        home.findViewById(R.id.radioplay).performClick();
        radio = hostStarts(second);
        assertEquals(View.VISIBLE, home.findViewById(R.id.radiopause).getVisibility());

        // Leaving for the Live screen must stop the radio without starting another.
        home.findViewById(R.id.rl_live).performClick();
        screen(home);
        hostStops(radio);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aStationThePlayerCannotOpenDoesNotCrashTheService() {
        HomeDrawerMain home = start();
        String first = HomeDrawerMain.mRadiosList.get(0).getRadio_url();
        // setDataSource on this url now throws this IOException, so the service meets a station it
        // cannot open.
        ShadowMediaPlayer.addException(DataSource.toDataSource(first), new IOException("cannot open " + first));
        home.findViewById(R.id.rl_radios).performClick();
        screen(home);
        // This is built by hand instead of through hostStarts, whose playing check would fail
        // here.
        ServiceController<RadioStreamService> radio = Robolectric.buildService(RadioStreamService.class, startedRadio()).create().startCommand(0, 1);
        idle();
        assertFalse(radio.get().mediaPlayer.isPlaying());
        radio.destroy();
        assertNull(radio.get().mediaPlayer);
    }

    /** The radio intent the app started last, checked and drained from the recorded starts. */
    private Intent startedRadio() {
        ShadowApplication host = shadowOf(app);
        Intent intent = host.getNextStartedService();
        assertEquals(RadioStreamService.class.getName(), intent.getComponent().getClassName());
        // Exactly one start may be recorded, so a second start of the radio fails here.
        assertNull(host.getNextStartedService());
        return intent;
    }

    /** Plays the host's part for the service the app started: runs it and checks it plays url. */
    private ServiceController<RadioStreamService> hostStarts(String url) {
        ServiceController<RadioStreamService> radio = Robolectric.buildService(RadioStreamService.class, startedRadio()).create().startCommand(0, 1);
        idle();
        // Checks that the url reached both the saved preference and the player, and that the
        // player is playing it.
        assertEquals(url, SharedPreferenceVariable.loadSavedPreferences(app, "Radio Url"));
        assertEquals(DataSource.toDataSource(url), shadowOf(radio.get().mediaPlayer).getDataSource());
        assertTrue(radio.get().mediaPlayer.isPlaying());
        return radio;
    }

    /** Checks the app stopped the radio service and plays the host's part: destroys the running one. */
    private void hostStops(ServiceController<RadioStreamService> radio) {
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(RadioStreamService.class.getName(), stopped.getComponent().getClassName());
        // Exactly one stop may be recorded per call, so a doubled stopService fails here.
        assertNull(shadowOf(app).getNextStoppedService());
        radio.destroy();
        assertNull(radio.get().mediaPlayer);
    }
}
