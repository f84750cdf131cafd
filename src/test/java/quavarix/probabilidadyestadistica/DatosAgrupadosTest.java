/*
 * Drives the grouped-data screens for variance, quartiles and deciles, plus the least-squares
 * screen, under Robolectric. Each grouped screen is reached by opening its ungrouped screen from
 * inicio and accepting the dialog that screen shows. The test then types fields by id, clicks
 * botn, and checks the text in exp against string resources or parses numbers out of it. The
 * helpers share fixed class rows through the LI/LS/FI/FFI id arrays. Each test can then refill,
 * move or break rows to check the messages for mismatched counts, unparsable input and cleared
 * forms. Each grouped test ends by leaving through datAg and checking the two-step Back.
 */
package quavarix.probabilidadyestadistica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quavarix.probabilidadyestadistica.Pantallas.abrir;
import static quavarix.probabilidadyestadistica.Pantallas.aceptarDialogo;
import static quavarix.probabilidadyestadistica.Pantallas.escribir;
import static quavarix.probabilidadyestadistica.Pantallas.iniciada;
import static quavarix.probabilidadyestadistica.Pantallas.menu;
import static quavarix.probabilidadyestadistica.Pantallas.pulsar;
import static quavarix.probabilidadyestadistica.Pantallas.texto;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The grouped-data screens, reached through their ungrouped screen's dialog, and least squares. */
@RunWith(RobolectricTestRunner.class)
public class DatosAgrupadosTest {

    /**
     * Ids of the lower-limit, upper-limit, fi and cumulative-fi fields of the first three rows,
     * indexed by row minus one. The variance test uses FI for xi and FFI for fi.
     */
    private static final int[] LI = {R.id.li1, R.id.li2, R.id.li3};
    private static final int[] LS = {R.id.ls1, R.id.ls2, R.id.ls3};
    private static final int[] FI = {R.id.fi1, R.id.fi2, R.id.fi3};
    private static final int[] FFI = {R.id.ffi1, R.id.ffi2, R.id.ffi3};

    /** Opens the ungrouped screen from inicio and answers si to its dialog. */
    private static Activity agrupada(int boton) {
        // The dialog answer starts the grouped screen from the ungrouped one, so iniciada reads
        // the started intent from noAgrupada, not from the launcher.
        Activity noAgrupada = abrir(boton);
        aceptarDialogo();
        return iniciada(noAgrupada);
    }

    /** Classes 10-15, 15-20 and 20-25 with frequencies 2, 3 and 5. */
    private static void clases(Activity pantalla) {
        for (int i = 0; i < 3; i++) {
            // Row i gets limits 10+5i and 15+5i, so all three classes have width 5 and meet at 15
            // and 20.
            escribir(pantalla, LI[i], String.valueOf(10 + 5 * i));
            escribir(pantalla, LS[i], String.valueOf(15 + 5 * i));
            escribir(pantalla, FI[i], new String[] {"2", "3", "5"}[i]);
        }
    }

    /** Moves the class 20-25 with fi 5 from row 3 to row 4, leaving row 3 blank. */
    private static void claseEnFila4(Activity pantalla) {
        for (int id : new int[] {R.id.li3, R.id.ls3, R.id.fi3}) {
            // Blanking row 3 before filling row 4 keeps the counts of limits and fi equal, so the
            // screen has to accept a gap between filled rows.
            escribir(pantalla, id, "");
        }
        escribir(pantalla, R.id.li4, "20");
        escribir(pantalla, R.id.ls4, "25");
        escribir(pantalla, R.id.fi4, "5");
    }

    /** Limits in row 1 and their fi in row 2: as many of each, but no whole row, so no result. */
    private static void filaSinFi(Activity pantalla) {
        escribir(pantalla, R.id.li1, "10");
        escribir(pantalla, R.id.ls1, "15");
        escribir(pantalla, R.id.fi2, "2");
        pulsar(pantalla, R.id.botn);
        assertEquals(pantalla.getString(R.string.catlslifi), texto(pantalla, R.id.exp));
    }

    /** The number after "etiqueta = " in the explanation. */
    private static double valor(Activity pantalla, String etiqueta) {
        String salida = texto(pantalla, R.id.exp);
        // Skips the label and the three characters of " = "; for "Cuartil 1 = 15.833...\n", desde
        // lands on the first digit. The value must be followed by a newline, or the second indexOf
        // returns -1 and substring throws.
        int desde = salida.indexOf(etiqueta + " = ") + etiqueta.length() + 3;
        return Double.parseDouble(salida.substring(desde, salida.indexOf('\n', desde)));
    }

    /** The first Back after a result clears it; the next one starts inicio. */
    private static void atras(Activity pantalla) {
        pantalla.onBackPressed();
        assertEquals("", texto(pantalla, R.id.exp));
        assertEquals(pantalla.getString(R.string.presiona), ShadowToast.getTextOfLatestToast());
        pantalla.onBackPressed();
        // The second Back starts inicio as a new activity, so the test checks the started intent.
        assertEquals(inicio.class, iniciada(pantalla).getClass());
    }

    @Test
    public void varianzaDeDatosAgrupados() {
        Activity pantalla = agrupada(R.id.varianYdesv);
        assertEquals(varYdesDatAgrup.class, pantalla.getClass());
        // xi in the fi fields, fi in the ffi fields: xi 2 and 4, once each.
        for (int i = 0; i < 2; i++) {
            escribir(pantalla, LI[i], String.valueOf(1 + 2 * i));
            escribir(pantalla, LS[i], String.valueOf(3 + 2 * i));
            escribir(pantalla, FI[i], String.valueOf(2 + 2 * i));
            escribir(pantalla, FFI[i], "1");
        }
        pulsar(pantalla, R.id.botn);
        // 20/2 - (6/2)^2 = 1.
        assertEquals(2.0, valor(pantalla, "\u03A3fi"), 0);
        // The printed label is the varian or desvstd string followed by a symbol in parentheses,
        // so valor must be given that whole label.
        assertEquals(1.0, valor(pantalla, pantalla.getString(R.string.varian) + " (\u03C3\u00B2)"), 0);
        assertEquals(1.0, valor(pantalla, pantalla.getString(R.string.desvstd) + " (\u03C3)"), 0);

        // Blanking one ffi leaves two xi against one fi, and the screen answers with catlslixifi
        // instead of dropping the row.
        escribir(pantalla, R.id.ffi2, "");
        pulsar(pantalla, R.id.botn);
        assertEquals(pantalla.getString(R.string.catlslixifi), texto(pantalla, R.id.exp));

        // borrar empties every field, exp included, and the empty form then gives the same count
        // message instead of a result.
        menu(pantalla, R.id.borrar);
        for (int id : new int[] {R.id.li1, R.id.ls2, R.id.fi1, R.id.ffi1, R.id.exp}) {
            assertEquals("", texto(pantalla, id));
        }
        pulsar(pantalla, R.id.botn);
        assertEquals(pantalla.getString(R.string.catlslixifi), texto(pantalla, R.id.exp));

        // xi 2 in row 1 and xi 4 in row 3, row 2 blank: both count.
        for (int i = 0; i < 3; i += 2) {
            escribir(pantalla, LI[i], "1");
            escribir(pantalla, LS[i], "3");
            // i takes the values 0 and 2, so FI gets 2 and 4: the same data as before, now in rows
            // 1 and 3.
            escribir(pantalla, FI[i], String.valueOf(2 + i));
            escribir(pantalla, FFI[i], "1");
        }
        pulsar(pantalla, R.id.botn);
        // The variance is 1, the same as with rows 1 and 2, so the blank row between them changes
        // nothing.
        assertEquals(1.0, valor(pantalla, pantalla.getString(R.string.varian) + " (\u03C3\u00B2)"), 0);

        // A lone minus sign does not parse, and the screen writes the minim1 message to exp.
        escribir(pantalla, R.id.fi1, "-");
        pulsar(pantalla, R.id.botn);
        assertEquals(pantalla.getString(R.string.minim1), texto(pantalla, R.id.exp));

        // The fi of row 3 moved to row 4: as many xi as fi, but not in the same rows.
        escribir(pantalla, R.id.fi1, "2");
        escribir(pantalla, R.id.ffi3, "");
        escribir(pantalla, R.id.ffi4, "1");
        pulsar(pantalla, R.id.botn);
        assertEquals(pantalla.getString(R.string.catlslixifi), texto(pantalla, R.id.exp));

        // On a grouped screen, datAg leads back to the ungrouped screen it came from.
        menu(pantalla, R.id.datAg);
        assertEquals(varianYdesv.class, iniciada(pantalla).getClass());
        atras(pantalla);
    }

    @Test
    public void cuartilesDeDatosAgrupados() {
        Activity pantalla = agrupada(R.id.cuartiles);
        assertEquals(cuartilesAgrup.class, pantalla.getClass());
        clases(pantalla);
        pulsar(pantalla, R.id.botn);
        // The screen fills in the cumulative frequencies: 2, then 2+3 = 5, then 5+5 = 10.
        assertEquals("2.0", texto(pantalla, R.id.ffi1));
        assertEquals("5.0", texto(pantalla, R.id.ffi2));
        assertEquals("10.0", texto(pantalla, R.id.ffi3));
        // The row holding the total n = 10 turns red, while row 2 stays black.
        assertEquals(Color.BLACK, ((TextView) pantalla.findViewById(R.id.ffi2)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) pantalla.findViewById(R.id.ffi3)).getCurrentTextColor());
        String posicion = pantalla.getString(R.string.posicion);
        // Quartile k sits at position k*n/4: 2.5, 5.0 and 7.5 for n = 10. Position 2.5 is past the
        // cumulative 2 of class 1, so it falls in class 2 (15-20).
        assertTrue(texto(pantalla, R.id.exp).startsWith(posicion + " cuartil 1:  2.5\n" + posicion + " cuartil 2:  5.0\n"
                + posicion + " cuartil 3:  7.5\n"));
        // Li + (pos - Fprev) / fi * width.
        assertEquals(15 + (2.5 - 2) / 3 * 5, valor(pantalla, "Cuartil 1"), 1e-9);
        // Position 5.0 equals the cumulative 5 at the end of class 2, and 20 is the border shared
        // by classes 2 and 3.
        assertEquals(20 + (5.0 - 5) / 5 * 5, valor(pantalla, "Cuartil 2"), 1e-9);
        assertEquals(20 + (7.5 - 5) / 5 * 5, valor(pantalla, "Cuartil 3"), 1e-9);

        // A blank fi3 leaves three class rows but only two fi, and the catlslifi message replaces
        // the result.
        escribir(pantalla, R.id.fi3, "");
        pulsar(pantalla, R.id.botn);
        assertEquals(pantalla.getString(R.string.catlslifi), texto(pantalla, R.id.exp));

        clases(pantalla);
        claseEnFila4(pantalla);
        // With row 3 blank, the total 10 and its red colour move to ffi4. Q3 does not change
        // because the same class is used.
        pulsar(pantalla, R.id.botn);
        assertEquals("10.0", texto(pantalla, R.id.ffi4));
        assertEquals(Color.RED, ((TextView) pantalla.findViewById(R.id.ffi4)).getCurrentTextColor());
        assertEquals(20 + (7.5 - 5) / 5 * 5, valor(pantalla, "Cuartil 3"), 1e-9);

        // An unparsable limit gives minim1, the same message as an unparsable fi.
        escribir(pantalla, R.id.li1, ".");
        pulsar(pantalla, R.id.botn);
        assertEquals(pantalla.getString(R.string.minim1), texto(pantalla, R.id.exp));

        menu(pantalla, R.id.borrar);
        // After borrar, an empty form reports the count message; filaSinFi then checks that equal
        // counts alone are not enough.
        pulsar(pantalla, R.id.botn);
        assertEquals(pantalla.getString(R.string.catlslifi), texto(pantalla, R.id.exp));
        filaSinFi(pantalla);

        menu(pantalla, R.id.datAg);
        assertEquals(CuartilesNoAg.class, iniciada(pantalla).getClass());
        atras(pantalla);
    }

    @Test
    public void decilesDeDatosAgrupados() {
        Activity pantalla = agrupada(R.id.deciles);
        assertEquals(DecilesAg.class, pantalla.getClass());
        clases(pantalla);
        pulsar(pantalla, R.id.botn);
        assertEquals("10.0", texto(pantalla, R.id.ffi3));
        // Decile i sits at 10*i/10 = i: classes 1, 2 (i=2..4) and 3 (i=5..9).
        double[] esperado = {10 + 1.0 / 2 * 5, 15, 15 + 1.0 / 3 * 5, 15 + 2.0 / 3 * 5, 20, 21, 22, 23, 24};
        // Decile labels are written "decil i" in lower case, unlike the quartiles' "Cuartil k".
        for (int i = 1; i <= 9; i++) {
            assertEquals(esperado[i - 1], valor(pantalla, "decil " + i), 1e-9);
        }

        // A blank ls2 leaves two upper limits against three lower ones.
        escribir(pantalla, R.id.ls2, "");
        pulsar(pantalla, R.id.botn);
        assertEquals(pantalla.getString(R.string.catlslifi), texto(pantalla, R.id.exp));

        clases(pantalla);
        claseEnFila4(pantalla);
        pulsar(pantalla, R.id.botn);
        assertEquals("10.0", texto(pantalla, R.id.ffi4));
        // Decile 9, at position 9, still falls in the moved class: 20 + (9-5)/5*5 = 24.
        assertEquals(24, valor(pantalla, "decil 9"), 1e-9);

        escribir(pantalla, R.id.fi1, "-");
        pulsar(pantalla, R.id.botn);
        assertEquals(pantalla.getString(R.string.minim1), texto(pantalla, R.id.exp));

        // borrar also clears the computed ffi values and turns the red total back to black.
        menu(pantalla, R.id.borrar);
        assertEquals("", texto(pantalla, R.id.ffi3));
        assertEquals("", texto(pantalla, R.id.li1));
        assertEquals(Color.BLACK, ((TextView) pantalla.findViewById(R.id.ffi3)).getCurrentTextColor());
        pulsar(pantalla, R.id.botn);
        assertEquals(pantalla.getString(R.string.catlslifi), texto(pantalla, R.id.exp));
        filaSinFi(pantalla);
        menu(pantalla, R.id.datAg);
        assertEquals(deciles.class, iniciada(pantalla).getClass());
        atras(pantalla);
    }

    @Test
    public void minimosCuadradosConFilasEnBlanco() {
        // The screen opens with a dialog whose message joins minim4 and minim1 with a blank line
        // between them.
        Activity pantalla = abrir(R.id.minimos);
        assertEquals(pantalla.getString(R.string.minim4) + "\n\n" + pantalla.getString(R.string.minim1),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // y = 2x, in rows 1, 3 and 6 with blank rows between them.
        escribir(pantalla, R.id.editText1, "1");
        escribir(pantalla, R.id.editText2, "2");
        // The x and y of row r are editText(2r-1) and editText(2r), so 5/6 is row 3 and 11/12 is
        // row 6.
        escribir(pantalla, R.id.editText5, "2");
        escribir(pantalla, R.id.editText6, "4");
        escribir(pantalla, R.id.editText11, "3");
        escribir(pantalla, R.id.editText12, "6");
        pulsar(pantalla, R.id.calcMin);
        // Mean x is (1+2+3)/3 = 2. The points lie exactly on y = 2x, so the slope is 2, the
        // intercept 0 and Pearson r 1.
        String salida = texto(pantalla, R.id.expli);
        assertTrue(salida, salida.startsWith(pantalla.getString(R.string.media) + " x: 2.0\n"));
        assertTrue(salida, salida.contains(pantalla.getString(R.string.pendi) + "(m,\u03B20): 2.0\n"
                + pantalla.getString(R.string.interx) + "(\u03B21): 0.0\n\n" + pantalla.getString(R.string.ecu) + "  2.0x+0.0\n\n"
                + pantalla.getString(R.string.corre) + "\n(r pearson): \n1.0\n"));

        // The first Back clears expli. The second finishes this screen instead of starting inicio,
        // unlike the grouped screens.
        pantalla.onBackPressed();
        assertEquals("", texto(pantalla, R.id.expli));
        pantalla.onBackPressed();
        assertTrue(pantalla.isFinishing());
    }

    @Test
    public void minimosAvisaDeFaltasYErrores() {
        Activity pantalla = abrir(R.id.minimos);
        // An empty form raises a dialog with minim3 instead of writing to expli.
        pulsar(pantalla, R.id.calcMin);
        assertEquals(pantalla.getString(R.string.minim3),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        escribir(pantalla, R.id.editText1, "1");
        escribir(pantalla, R.id.editText2, "2");
        // editText3 is the x of row 2, which leaves two x against one y, so minim4 goes into
        // expli.
        escribir(pantalla, R.id.editText3, "2");
        pulsar(pantalla, R.id.calcMin);
        assertEquals(pantalla.getString(R.string.minim4), texto(pantalla, R.id.expli));

        // Text that is not a number gives the minim2 toast.
        escribir(pantalla, R.id.editText4, "abc");
        pulsar(pantalla, R.id.calcMin);
        assertEquals(pantalla.getString(R.string.minim2), ShadowToast.getTextOfLatestToast());

        menu(pantalla, R.id.borrar);
        assertEquals("", texto(pantalla, R.id.editText1));
        assertEquals("", texto(pantalla, R.id.expli));

        // One x in row 1 and one y in row 2: as many x as y, but no pair.
        escribir(pantalla, R.id.editText1, "1");
        escribir(pantalla, R.id.editText4, "2");
        pulsar(pantalla, R.id.calcMin);
        assertEquals(pantalla.getString(R.string.minim4), texto(pantalla, R.id.expli));
        // The count check only writes minim4 and leaves the screen open.
        assertFalse(pantalla.isFinishing());
    }
}
