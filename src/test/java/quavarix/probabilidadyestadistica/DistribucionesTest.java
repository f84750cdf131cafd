/*
 * Checks the combination, permutation, binomial, Poisson and normal screens by typing values into
 * named fields, clicking the calculate button and comparing the output text. calcular pairs each
 * field id with the value at the same index. formulaYErrores runs the same n=5, r=2 case and two
 * error inputs on both the combination and the permutation screens. Comments trace each expected
 * value to its formula.
 */
package quavarix.probabilidadyestadistica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static quavarix.probabilidadyestadistica.Pantallas.abrir;
import static quavarix.probabilidadyestadistica.Pantallas.escribir;
import static quavarix.probabilidadyestadistica.Pantallas.pulsar;
import static quavarix.probabilidadyestadistica.Pantallas.texto;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Combinations, permutations and the binomial, Poisson and normal screens, opened from inicio. */
@RunWith(RobolectricTestRunner.class)
public class DistribucionesTest {

    /**
     * campos and valores are matched by index, so valores needs at least as many entries as
     * campos. The output is read only after the click.
     */
    private static String calcular(Activity pantalla, int boton, int salida, int[] campos, String... valores) {
        for (int i = 0; i < campos.length; i++) {
            escribir(pantalla, campos[i], valores[i]);
        }
        pulsar(pantalla, boton);
        return texto(pantalla, salida);
    }

    private static String nr(Activity pantalla, String n, String r) {
        // n goes into n1 and r into n2, and the output comes from pasos.
        return calcular(pantalla, R.id.calcComb, R.id.pasos, new int[] {R.id.n1, R.id.n2}, n, r);
    }

    /** Opens the screen, checks the formula and result for n=5, r=2 and the two errors; returns the screen. */
    private static Activity formulaYErrores(int boton, String formula, String resultado) {
        Activity pantalla = abrir(boton);
        String pasos = nr(pantalla, "5", "2");
        // The steps must contain the formula with n and r filled in, and must end with a blank
        // line followed by the result.
        assertTrue(pasos, pasos.contains(formula) && pasos.endsWith("\n\n" + resultado));
        assertEquals(pantalla.getString(R.string.errorComb), nr(pantalla, "2", "5"));
        // 171! is the first factorial larger than Double.MAX_VALUE; this n gets errNumComb, while
        // r greater than n gets errorComb.
        assertEquals(pantalla.getString(R.string.errNumComb), nr(pantalla, "171", "2"));
        return pantalla;
    }

    @Test
    public void combinacionesMuestraLaFormulaConLosValoresYSusErrores() {
        // 5! / (3! 2!) = 10; empty fields count as 0 and C(0,0) = 1.
        Activity pantalla = formulaYErrores(R.id.combinaciones, "\n5! / (5-2)! \u20222!\n", "10");
        assertTrue(nr(pantalla, "", "").endsWith("\n\n1"));
    }

    @Test
    public void permutacionesMuestraLaFormulaConLosValoresYSusErrores() {
        // 5! / 3! = 20.
        formulaYErrores(R.id.permutaciones, "\n5! / (5-2)!\n", "20");
    }

    @Test
    public void binomialDaLasCincoProbabilidadesYSusErrores() {
        Activity pantalla = abrir(R.id.binomial);
        int[] campos = {R.id.n1, R.id.n2, R.id.n3};
        // C(4,2) 0.5^4 = 6/16; P(x<2) = (1+4)/16; P(x<=2) = 11/16.
        assertEquals("p(x=2): 0.375\n\np(x<2): 0.3125\np(x<=2): 0.6875\n\np(x>2):  0.3125\np(x>=2):  0.6875\n",
                calcular(pantalla, R.id.calcBin, R.id.pasos, campos, "4", "2", "0.5"));
        // x above n, and n = 171, give the same two messages as on the combination screen.
        assertEquals(pantalla.getString(R.string.errorComb), calcular(pantalla, R.id.calcBin, R.id.pasos, campos, "4", "5", "0.5"));
        assertEquals(pantalla.getString(R.string.errNumComb), calcular(pantalla, R.id.calcBin, R.id.pasos, campos, "171", "2", "0.5"));
        // A p above 1 and a p that does not parse both give prob01.
        assertEquals(pantalla.getString(R.string.prob01), calcular(pantalla, R.id.calcBin, R.id.pasos, campos, "4", "2", "1.5"));
        assertEquals(pantalla.getString(R.string.prob01), calcular(pantalla, R.id.calcBin, R.id.pasos, campos, "4", "2", "."));
    }

    @Test
    public void poissonDaLasCincoProbabilidades() {
        // The two upper tails are complements: 1 - 0.4060058497 = 0.5939941503 and 1 -
        // 0.1353352832 = 0.8646647168.
        Activity pantalla = abrir(R.id.poisson);
        // P(x=1) = 2e^-2, P(x<1) = e^-2, P(x<=1) = 3e^-2.
        assertEquals("p(x=1):  0.2706705665\n\np(x<1):  0.1353352832\np(x<=1): 0.4060058497\n\n"
                        + "p(x>1):  0.5939941503\np(x>=1):  0.8646647168\n",
                calcular(pantalla, R.id.calcular, R.id.expPoiss, new int[] {R.id.lambda, R.id.exitos}, "2", "1"));
        // An empty lambda is answered with minim1, whereas empty n and r on the combination screen
        // count as 0.
        assertEquals(pantalla.getString(R.string.minim1),
                calcular(pantalla, R.id.calcular, R.id.expPoiss, new int[] {R.id.lambda, R.id.exitos}, "", "1"));
    }

    @Test
    public void normalDaLasColasYConRangoElIntervalo() {
        Activity pantalla = abrir(R.id.normal);
        int[] campos = {R.id.media, R.id.desv, R.id.varX};
        // z = (13 - 10) / 2 = 1.5 and Phi(1.5) = 0.93319279873.
        assertEquals("p(x<13.0) = 0.9331927987\n\np(x>13.0) = 0.0668072013",
                calcular(pantalla, R.id.calcNorm, R.id.solucion, campos, "10", "2", "13"));

        // The second x field stays disabled until rango is clicked, and each click toggles it.
        assertFalse(pantalla.findViewById(R.id.varx2).isEnabled());
        pantalla.findViewById(R.id.rango).performClick();
        assertTrue(pantalla.findViewById(R.id.varx2).isEnabled());
        escribir(pantalla, R.id.varx2, "7");
        // With x2 = 7, z = (7-10)/2 = -1.5, so the interval is 0.9331927987 - 0.0668072013 =
        // 0.8663855975. It is printed with 13 first even though 7 < 13.
        String solucion = calcular(pantalla, R.id.calcNorm, R.id.solucion, campos, "10", "2", "13");
        assertTrue(solucion, solucion.contains("p(13.0<x<7.0) = 0.8663855975\n\np(x<7.0) = 0.0668072013\np(x>7.0) = 0.9331927987"));

        pantalla.findViewById(R.id.rango).performClick();
        assertFalse(pantalla.findViewById(R.id.varx2).isEnabled());
        // With rango off again, an empty deviation gives minim1.
        assertEquals(pantalla.getString(R.string.minim1), calcular(pantalla, R.id.calcNorm, R.id.solucion, campos, "10", "", "13"));
    }
}
