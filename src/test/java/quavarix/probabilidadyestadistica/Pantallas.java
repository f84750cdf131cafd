package quavarix.probabilidadyestadistica;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Opens screens as the app does and plays the user's part on them. */
final class Pantallas {

    private Pantallas() {
    }

    /** Starts the activity that the app's launch intent names, as the device's home screen does, in touch mode. */
    static inicio lanzador() {
        // In touch mode, buttons do not take focus, so the field typed into last keeps it across a
        // click.
        new Instrumentation().setInTouchMode(true);
        Context app = RuntimeEnvironment.getApplication();
        // If the manifest names no launcher activity, the intent is null and this throws. The cast
        // requires that activity to be inicio.
        return (inicio) construir(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Clicks a view and returns the screen that it started, created and shown. */
    static Activity siguiente(Activity desde, int boton) {
        pulsar(desde, boton);
        return iniciada(desde);
    }

    /** The screen that the last click, menu, dialog or Back started, created and shown. */
    static Activity iniciada(Activity desde) {
        // With no activity started the intent is null, and construir throws.
        return construir(shadowOf(desde).getNextStartedActivity());
    }

    private static Activity construir(Intent intent) {
        try {
            Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the screen through create, start, resume and visible, so onCreate's
            // dialogs are already showing.
            return Robolectric.buildActivity(clase, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    /** Opens an entry screen from its button on the launcher. */
    static Activity abrir(int boton) {
        return siguiente(lanzador(), boton);
    }

    /** Clicks a view; the window's focus is handed to the shadow, as the device reports it. */
    static void pulsar(Activity pantalla, int id) {
        shadowOf(pantalla).setCurrentFocus(pantalla.getWindow().getCurrentFocus());
        pantalla.findViewById(id).performClick();
    }

    /** Picks a menu item, with the window's focus handed over as in pulsar. */
    static void menu(Activity pantalla, int item) {
        shadowOf(pantalla).setCurrentFocus(pantalla.getWindow().getCurrentFocus());
        shadowOf(pantalla).clickMenuItem(item);
    }

    /** Answers the open dialog with its positive button. */
    static void aceptarDialogo() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button is handled through the main looper. Idling it lets the started screen
        // be recorded before iniciada reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the values into the fields that the screen built in code, whose ids are 0, 1, 2... */
    static void llenar(Activity pantalla, String... valores) {
        for (int i = 0; i < valores.length; i++) {
            // Fields past the last value are left as they are.
            escribir(pantalla, i, valores[i]);
        }
    }

    /** Taps a field, which focuses it, and types the text. */
    static void escribir(Activity pantalla, int id, String texto) {
        // The field is focused first, so a later click or menu sees this field as the current
        // focus.
        pantalla.findViewById(id).requestFocus();
        ((TextView) pantalla.findViewById(id)).setText(texto);
    }

    static String texto(Activity pantalla, int id) {
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }
}
