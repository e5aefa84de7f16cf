package com.mz.djt;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): {@code mvn -q test -Dtest=StartApp}. Starts the stand-in server (the
 * JVM's HTTP proxy points at it) and the launcher activity with the real ImApplication, prints the
 * text on screen and writes target/start.png. With {@code -Dstart.user=NAME} (and optionally
 * {@code -Dstart.password=...}, default 123456) it signs in through the app and shows the role's
 * main screen instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String user = System.getProperty("start.user", "");
        Activity screen;
        if (user.isEmpty()) {
            screen = AppTestSupport.launch();
        } else {
            screen = AppTestSupport.loginAs(user, System.getProperty("start.password", "123456"));
        }
        // the launcher's pictures and the main screen's lists arrive in the meantime
        AppTestSupport.settle(1500);

        System.out.println("Screen: " + screen.getClass().getName());
        for (String line : AppTestSupport.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + line);
        }
        if (AppTestSupport.toast() != null) System.out.println("Toast: " + AppTestSupport.toast());

        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getPath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }
}
