/*
 * Checks under Robolectric that the generated resource ids resolve to the app's manifest values,
 * strings, colours, theme, images and raw assets. Every test reads through the shared app and res
 * fields. The last three tests walk R's nested classes by reflection, so a resource that is added
 * or renamed is covered without editing them.
 */
package cl.sytador.progresopos.movil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app's jobs in Robolectric, each through the ids that R.java holds. */
@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * res depends on app, so it must stay declared after app.
   */
  private final Resources res = app.getResources();

  @Test
  public void appStartsFromItsManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("cl.sytador.progresopos.movil", app.getPackageName());
    assertEquals("Progreso POS", info.loadLabel(app.getPackageManager()));
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void settingsPointAtThisMachine() {
    assertEquals("1.0.0", res.getString(R.string.expo_runtime_version));
    assertEquals("light", res.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void themesGiveTheirColours() {
    // A null theme resolves the colour without reading any theme attributes.
    int primary = res.getColor(R.color.colorPrimary, null);
    assertEquals(Color.parseColor("#023c69"), primary);
    assertEquals(Color.WHITE, res.getColor(R.color.iconBackground, null));
    Resources.Theme theme = res.newTheme();
    // Passing true lets the splash style override values that are already set.
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedArray values = theme.obtainStyledAttributes(
        new int[] {android.R.attr.colorPrimary, android.R.attr.windowBackground});
    assertEquals(primary, values.getColor(0, 0));
    // Index 1 is windowBackground, and its resource id shows it refers to the colour resource
    // rather than a literal value.
    assertEquals(R.color.splashscreen_background, values.getResourceId(1, 0));
    assertEquals(Color.WHITE, values.getColor(1, 0));
    // Recycling hands the array back to the framework, so it must come after the last read.
    values.recycle();
  }

  @Test
  public void everyImageLoads() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field field : type.getFields()) {
        // getInt(null) reads the static id, and the field name is the message so a failure names
        // the image.
        assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
      }
    }
  }

  @Test
  public void everyRawAssetOpens() throws Exception {
    for (Field field : R.raw.class.getFields()) {
      // Opening throws on an id that does not resolve, and close releases the stream.
      res.openRawResource(field.getInt(null)).close();
    }
  }

  @Test
  public void everyIdNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        // A style name with dots becomes a field with underscores, so Theme_App_SplashScreen maps
        // back to Theme.App.SplashScreen.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        assertEquals(name, type.getSimpleName() + "/" + name,
            res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
      }
    }
  }
}
