/*
 * Runs under Robolectric with native graphics, so the screen drawn into a bitmap has real pixels.
 * Nothing is asserted: the only results are the printed lines and the image, and a problem shows
 * up only as an exception, for example when no launcher activity resolves.
 */
package com.belderen.krishnajanmashtamishubhkamnaye;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, as Android does it: resolves the launcher activity from the manifest, starts it,
 * prints the first screen's title and rows and saves the screen to target/screen.png. Not a test:
 * run it with mvn -q test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Takes the first activity that answers the launcher intent within this package; an empty
        // result throws here.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(context, launcher.activityInfo.name);
        // The class is loaded by name, so any launcher activity works; setup drives it through
        // create, start and resume.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        // Runs tasks posted during startup so that the list has laid out its rows before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println(((AppCompatActivity) activity).getSupportActionBar().getTitle());
        RecyclerView list = activity.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Greeting rows are bare TextViews; any other row is taken as the footer and prints
            // its share and rate captions.
            System.out.println(row instanceof TextView ? "  " + ((TextView) row).getText()
                    : "  [" + ((TextView) row.findViewById(R.id.share)).getText() + "] ["
                    + ((TextView) row.findViewById(R.id.rate)).getText() + "]");
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
