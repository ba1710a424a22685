package com.lannera.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lannera.app.common.DispatchActivity;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.app.welcome.GuideActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start for README's start command (named so that `mvn test` leaves it out): the server
 * stand-in and App from the manifest (see AppTestCase), then the launcher, DispatchActivity, and the
 * screen it leads to. On a first run the guide opens over that screen; its start button closes it, as
 * a user would. Prints the texts the first screen shows and saves a screenshot of it as
 * target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends AppTestCase {

	@Test
	public void start() throws Exception {
		DispatchActivity launcher = launch(DispatchActivity.class);
		HomeTabActivity home = next(launcher, HomeTabActivity.class);
		GuideActivity guide = next(home, GuideActivity.class);
		System.out.println("First run: " + texts(guide.getWindow().getDecorView()));
		ViewPager pages = (ViewPager) guide.findViewById(R.id.viewpager);
		pages.setCurrentItem(pages.getAdapter().getCount() - 1);
		guide.findViewById(R.id.start).performClick();

		View screen = home.getWindow().getDecorView();
		waitUntil("the first screen's content", () -> texts(screen).contains("宝宝的第一张笑脸"));
		System.out.println("First screen: " + home.getClass().getSimpleName());
		System.out.println(texts(screen));

		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		File file = new File("target/start-screen.png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}
}
