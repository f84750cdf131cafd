/*
 * Exercises the ungrouped screens for mode, median and mean, variance, quartiles and deciles. Each
 * is opened from inicio, and values are typed into the fields the screen builds in code, whose ids
 * are 0, 1, 2 and so on. Clicking boon produces the explanation text, which is compared with
 * string resources. The variance, quartile and decile screens show a dialog at open; its positive
 * answer, like the datAg menu, leads to the grouped screen. The tests also cover the two-step
 * Back, borrar, too few values and empty input.
 */
package quavarix.probabilidadyestadistica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static quavarix.probabilidadyestadistica.Pantallas.abrir;
import static quavarix.probabilidadyestadistica.Pantallas.aceptarDialogo;
import static quavarix.probabilidadyestadistica.Pantallas.iniciada;
import static quavarix.probabilidadyestadistica.Pantallas.llenar;
import static quavarix.probabilidadyestadistica.Pantallas.menu;
import static quavarix.probabilidadyestadistica.Pantallas.pulsar;
import static quavarix.probabilidadyestadistica.Pantallas.texto;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The ungrouped-data screens, whose fields are built in code, opened from inicio. */
@RunWith(RobolectricTestRunner.class)
public class DatosNoAgrupadosTest {

    /** Answers the dialog shown at open and checks, with the datAg menu too, that both lead to the grouped screen. */
    private static void llevanADatosAgrupados(Activity pantalla, Class<?> agrupados) {
        aceptarDialogo();
        // The positive answer starts the grouped screen from this one, so the same pantalla serves
        // both checks.
        assertEquals(agrupados, iniciada(pantalla).getClass());
        menu(pantalla, R.id.datAg);
        assertEquals(agrupados, iniciada(pantalla).getClass());
    }

    @Test
    public void modaMedianaYMediaDeLosValoresYVueltaAtras() {
        Activity pantalla = abrir(R.id.modMedProm);
        // llenar types into fields 0 to 4; the printed count is 4, the number of values that
        // parsed.
        llenar(pantalla, "4", "1", "x", "2", "2");
        pulsar(pantalla, R.id.boon);
        // 1+2+2+4 = 9; 2 appears twice; median (2+2)/2; mean 9/4. The "x" is skipped.
        assertEquals("4 " + pantalla.getString(R.string.orysum) + "\n1.0   2.0   2.0   4.0   \n\n"
                + pantalla.getString(R.string.sum) + "9.0\n" + pantalla.getString(R.string.moda) + " 2.0\n"
                + pantalla.getString(R.string.frec) + " 2\n" + pantalla.getString(R.string.mediana) + "2.0 \n"
                + pantalla.getString(R.string.media) + "2.25", texto(pantalla, R.id.eex));

        // The first Back clears eex and shows the presiona toast without finishing; the second
        // Back finishes the screen.
        pantalla.onBackPressed();
        assertEquals("", texto(pantalla, R.id.eex));
        assertEquals(pantalla.getString(R.string.presiona), ShadowToast.getTextOfLatestToast());
        assertFalse(pantalla.isFinishing());
        pantalla.onBackPressed();
        assertTrue(pantalla.isFinishing());
    }

    @Test
    public void sinValorRepetidoNoHayModaYBorrarLimpia() {
        Activity pantalla = abrir(R.id.modMedProm);
        // Nothing tapped yet: the focus that borrar hides the keyboard from is the one onCreate gave mira.
        menu(pantalla, R.id.borrar);
        llenar(pantalla, "1", "2", "3");
        pulsar(pantalla, R.id.boon);
        // When every value appears once, the nomod line replaces the mode and its frequency.
        assertTrue(texto(pantalla, R.id.eex).contains("\n" + pantalla.getString(R.string.nomod) + "\n"));

        menu(pantalla, R.id.borrar);
        assertEquals("", texto(pantalla, R.id.eex));
        // Field 0 is the first value field built in code; borrar empties it along with eex.
        assertEquals("", texto(pantalla, 0));

        // No values: no median of an empty list.
        pulsar(pantalla, R.id.boon);
        // An empty form still prints the sorted-list heading, with a count of 0.
        assertTrue(texto(pantalla, R.id.eex).startsWith("0 " + pantalla.getString(R.string.orysum)));
    }

    @Test
    public void varianzaYDesviacionYSusSalidas() {
        Activity pantalla = abrir(R.id.varianYdesv);
        llevanADatosAgrupados(pantalla, varYdesDatAgrup.class);

        llenar(pantalla, "2", "4", "4", "4", "5", "5", "7", "9");
        pulsar(pantalla, R.id.boon);
        // Mean 40/8 = 5; squared deviations 9+1+1+1+0+0+4+16 = 32, over 8 = 4.
        String salida = texto(pantalla, R.id.expvarydes);
        // The variance divides by n, not n-1 (which would give 32/7), and the deviation is its
        // square root, 2.
        assertTrue(salida, salida.contains(pantalla.getString(R.string.media) + " 5.0\n"
                + pantalla.getString(R.string.varian) + "(\u03C3\u00B2): 4.0\n"
                + pantalla.getString(R.string.desvstd) + "(\u03C3): 2.0\n"));

        // Unlike modMedProm, the second Back here starts inicio instead of finishing.
        pantalla.onBackPressed();
        assertEquals("", texto(pantalla, R.id.expvarydes));
        pantalla.onBackPressed();
        assertEquals(inicio.class, iniciada(pantalla).getClass());
    }

    @Test
    public void cuartilesConSusPosicionesYMenosDeCuatroValores() {
        Activity pantalla = abrir(R.id.cuartiles);
        llevanADatosAgrupados(pantalla, cuartilesAgrup.class);

        // The values are entered unsorted; the output lists them in order before the positions.
        llenar(pantalla, "10", "2", "6", "4", "8");
        pulsar(pantalla, R.id.boon);
        // n = 5: positions 0.25*5, (5+1)/2, 0.75*5; Q1 = 2+0.25*2, Q3 = 6+0.75*2.
        String posicion = pantalla.getString(R.string.posicion);
        // Q2 at position 3.0 is the third value, 6. A fractional position interpolates, so Q3 at
        // 3.75 gives 6 + 0.75*(8-6) = 7.5.
        assertEquals("\n5 " + pantalla.getString(R.string.numord) + "\n2.0  4.0  6.0  8.0  10.0  \n\n"
                + posicion + " cuartil 1: 1.25\n" + posicion + " cuartil 2: 3.0\n" + posicion + " cuartil 3: 3.75\n\n"
                + "cuartil 1 = 2.5\ncuartil 2 = 6.0\ncuartil 3 = 7.5\n", texto(pantalla, R.id.expCuart));

        menu(pantalla, R.id.borrar);
        // Three values are fewer than four: the excuart1 text replaces the result and an "Error"
        // toast appears.
        llenar(pantalla, "1", "2", "3");
        pulsar(pantalla, R.id.boon);
        assertEquals(pantalla.getString(R.string.excuart1), texto(pantalla, R.id.expCuart));
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void decilesConSusPosiciones() {
        Activity pantalla = abrir(R.id.deciles);
        llevanADatosAgrupados(pantalla, DecilesAg.class);

        // Ten values in descending order; once sorted, the i-th value is 10i.
        llenar(pantalla, "100", "90", "80", "70", "60", "50", "40", "30", "20", "10");
        pulsar(pantalla, R.id.boon);
        // n = 10 (even): decile i sits at i*10/10 = i, the i-th value in order.
        String salida = texto(pantalla, R.id.expDec);
        String posicion = pantalla.getString(R.string.posicion);
        for (int i = 1; i < 10; i++) {
            // Each decile appears twice in the output: once as its position, i.0, and once as its
            // value, 10i.
            assertTrue(salida, salida.contains(posicion + " decil " + i + ": " + i + ".0\n"));
            assertTrue(salida, salida.contains(" decil " + i + ": " + (10 * i) + ".0\n"));
        }

        menu(pantalla, R.id.borrar);
        assertEquals("", texto(pantalla, R.id.expDec));
        // borrar also empties field 9, the tenth field.
        assertEquals("", texto(pantalla, 9));

        // n = 3 (odd): decile i at 0.4*i; 2.4 lies between 2 and 3, and 3.2 and 3.6 are past the last value.
        llenar(pantalla, "3", "1", "2");
        pulsar(pantalla, R.id.boon);
        salida = texto(pantalla, R.id.expDec);
        // Decile 6 at position 2.4 gives 2 + 0.4*(3-2) = 2.4. Deciles 8 and 9 take the last value,
        // 3.0.
        assertTrue(salida, salida.endsWith(" decil 6: 2.4\n decil 7: 2.8\n decil 8: 3.0\n decil 9: 3.0\n"));

        menu(pantalla, R.id.borrar);
        // On an empty form the output is headed, after a leading newline, by a count of 0.
        pulsar(pantalla, R.id.boon);
        assertTrue(texto(pantalla, R.id.expDec).startsWith("\n0 " + pantalla.getString(R.string.orysum)));
    }
}
