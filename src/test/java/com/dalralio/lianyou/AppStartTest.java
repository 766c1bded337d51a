package com.dalralio.lianyou;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import velvilin.dalralio.com.velvilin.ec.R;

/**
 * README's start command: starts the app from its launcher against the stand-in backend, lets the
 * first screen load, prints the texts it shows and draws it into target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {
    @Test
    public void startsOnTheHomeTabOfAFiveTabBar() throws Exception {
        launch();
        waitFor(() -> shows(server.table("goods").getJSONObject(0).getString("name")));
        System.out.println("Screen texts: " + texts());

        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(new File("target/start-screen.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");

        ViewGroup bar = activity.findViewById(R.id.bottom_bar);
        assertTrue(bar.getChildCount() == 5 && ((ViewGroup) bar.getChildAt(0)).getChildAt(0).isSelected());
    }
}
