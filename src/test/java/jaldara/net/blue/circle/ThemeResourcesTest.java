/*
 * Finds the one activity that answers the theme intent action, then checks that theme's resources
 * from outside, looking each one up by name in that package's Resources. findTheme runs before
 * every test and sets pkg and res, which all helpers and tests rely on. Because id fails on any
 * unknown name, most checks are plain lookups. The tests cover the listing strings and previews,
 * the icon pack filter, text contrast, wallpaper thumbnails, and that each R id still maps to its
 * own name.
 */
package jaldara.net.blue.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** Reads the theme as a theme-aware launcher does: found by its action, resources looked up by name. */
@RunWith(RobolectricTestRunner.class)
public class ThemeResourcesTest {
    private String pkg;
    private Resources res;

    @Before
    public void findTheme() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<ResolveInfo> themes = pm.queryIntentActivities(new Intent("com.anddoes.launcher.THEME"), 0);
        // Exactly one match is allowed: no theme activity and a second one both fail.
        assertEquals(1, themes.size());
        ActivityInfo theme = themes.get(0).activityInfo;
        assertEquals("jaldara.net.black.white.MainActivity", theme.name);
        // The package comes from the resolved activity, so lookups go to whichever package
        // declares the action.
        pkg = theme.packageName;
        res = pm.getResourcesForApplication(pkg);
    }

    private int id(String name, String type) {
        int id = res.getIdentifier(name, type, pkg);
        // getIdentifier returns 0 for an unknown name, and the message then gives the missing
        // type/name.
        assertNotEquals(type + "/" + name, 0, id);
        return id;
    }

    private String string(String name) {
        return res.getString(id(name, "string"));
    }

    @Test
    public void themeListing() {
        for (String name : new String[] {"theme_title", "theme_description", "developer_name", "developer_link"}) {
            assertTrue(name, string(name).length() > 0);
        }
        for (String name : new String[] {"theme_feature", "theme_preview1", "theme_preview2"}) {
            // These strings hold a drawable's name rather than text, so each value is looked up
            // again as a drawable.
            id(string(name), "drawable");
        }
    }

    @Test
    public void iconPack() throws Exception {
        assertTrue(res.getBoolean(id("config_iconpack", "bool")));
        int items = 0;
        XmlResourceParser filter = res.getXml(id("appfilter", "xml"));
        // Every parser event is visited but only start tags are checked, so img1 is checked on any
        // tag that carries it.
        for (int e = filter.next(); e != XmlPullParser.END_DOCUMENT; e = filter.next()) {
            if (e != XmlPullParser.START_TAG) continue;
            String img = filter.getAttributeValue(null, "img1");
            if (img != null) id(img, "drawable");
            if (filter.getName().equals("scale")) assertTrue(Float.parseFloat(filter.getAttributeValue(null, "factor")) > 0);
            if (filter.getName().equals("item")) {
                // The component must look like ComponentInfo{a.b/a.b.C}, using only word
                // characters and dots on each side of the slash.
                assertTrue(filter.getAttributeValue(null, "component").matches("ComponentInfo\\{[\\w.]+/[\\w.]+\\}"));
                id(filter.getAttributeValue(null, "drawable"), "drawable");
                items++;
            }
        }
        // The count of item tags must be exactly 12, so adding or removing a mapping means
        // changing this number.
        assertEquals(12, items);
        for (String icon : res.getStringArray(id("icon_pack", "array"))) id(icon, "drawable");
    }

    @Test
    public void skinTextIsReadable() {
        assertTrue(res.getBoolean(id("config_apexskin", "bool")));
        String[][] textOnBackground = {{"drawer_icon_text_color", "drawer_background_color"},
                {"bubble_text_color", "bubble_background_color"}};
        for (String[] pair : textOnBackground) {
            float text = Color.luminance(res.getColor(id(pair[0], "color"), null));
            float back = Color.luminance(res.getColor(id(pair[1], "color"), null));
            // The ratio puts the lighter colour on top, so the order within a pair does not
            // matter; white on black gives (1 + 0.05) / (0 + 0.05) = 21, which passes.
            assertTrue(pair[0], (Math.max(text, back) + 0.05f) / (Math.min(text, back) + 0.05f) >= 4.5f);
        }
    }

    @Test
    public void wallpapersHaveThumbnails() {
        List<String> wallpapers = Arrays.asList(res.getStringArray(id("wallpapers", "array")));
        for (String wallpaper : wallpapers) {
            id(wallpaper, "drawable");
            // Each listed wallpaper needs both its own drawable and one named with _small.
            id(wallpaper + "_small", "drawable");
        }
        assertTrue(wallpapers.contains(string("default_wallpaper")));
    }

    /** R.java is kept as aapt wrote it: each of its ids must still name the resource of that name. */
    @Test
    public void everyFieldOfRNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // getInt(null) reads the static id; the nested class's simple name is the resource
                // type, so a field drawable.icon must resolve to "drawable/icon".
                int id = field.getInt(null);
                assertEquals(type.getSimpleName() + "/" + field.getName(),
                        res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
            }
        }
    }
}
