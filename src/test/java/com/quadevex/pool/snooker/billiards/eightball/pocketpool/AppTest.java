/*
 * Robolectric tests that check what the app package exposes at runtime: its manifest label, icon
 * and version meta-data; that every resource id in the com.google.android.gms.gass R class matches
 * the app's own R class and names the right resource; that ad view attributes are read through
 * that library's styleable array; and that the purchase theme sets its window flags. Each test
 * reads from one shared Application built by Robolectric.
 */
package com.quadevex.pool.snooker.billiards.eightball.pocketpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Built once per test instance by Robolectric, so every test sees the app's merged resources
	 * and manifest.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void startsWithNameIconAndVersion() throws Exception {
		PackageManager pm = app.getPackageManager();
		ApplicationInfo info = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
		assertEquals(app.getString(R.string.app_name), info.loadLabel(pm).toString());
		assertEquals(R.drawable.app_icon, info.icon);
		assertEquals(app.getResources().getInteger(R.integer.google_play_services_version),
				info.metaData.getInt("com.google.android.gms.version"));
	}

	@Test
	public void everyIdOfBothClassesNamesItsResource() throws Exception {
		Resources res = app.getResources();
		for (Class<?> type : com.google.android.gms.gass.R.class.getClasses()) {
			// Skipped because styleable fields hold int arrays and index offsets, not resource
			// ids, so getInt would not read them as ids.
			if (type == com.google.android.gms.gass.R.styleable.class) continue;
			// Looks up the same nested class, such as string, in the app's R class; a missing
			// class or field throws and fails the test.
			Class<?> own = Class.forName(R.class.getName() + "$" + type.getSimpleName());
			for (Field field : type.getFields()) {
				int id = field.getInt(null);
				assertEquals(own.getField(field.getName()).getInt(null), id);
				assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
				// Entry names may contain dots, which become underscores in R field names, so they
				// are compared after that mapping.
				assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
			}
		}
		assertEquals(app.getString(R.string.accept), app.getString(com.google.android.gms.gass.R.string.accept));
	}

	@Test
	public void readsAdViewAttributes() {
		TypedArray a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
				.addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adUnitId, "unit-1").build(),
				com.google.android.gms.gass.R.styleable.AdsAttrs);
		assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
		// adSizes was never added to the attribute set, so reading it gives null.
		assertNull(a.getString(R.styleable.AdsAttrs_adSizes));
		assertEquals("unit-1", a.getString(R.styleable.AdsAttrs_adUnitId));
	}

	@Test
	public void purchaseThemeIsTranslucentWithoutTitle() {
		app.setTheme(R.style.Theme_IAPTheme);
		TypedArray a = app.getTheme().obtainStyledAttributes(
				new int[] {android.R.attr.windowNoTitle, android.R.attr.windowIsTranslucent});
		assertTrue(a.getBoolean(0, false));
		assertTrue(a.getBoolean(1, false));
	}
}
