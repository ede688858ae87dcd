/*
 * Robolectric tests that call PrinciDbHelper directly. They cover insert, read, update and delete
 * on hijo, the inclusive range query ordered highest first on mensaje, and the messages seeded at
 * creation.
 */
package norrilor.alma;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import norrilor.alma.DbHelper.PrinciDbHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatosTest {
    private PrinciDbHelper db;

    @Before
    public void abrir() {
        db = new PrinciDbHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds one hijo row whose letra is the name's first character; an empty name makes substring
     * throw.
     */
    private static ContentValues hijo(String nombre) {
        ContentValues values = new ContentValues();
        values.put("letra", nombre.substring(0, 1));
        values.put("nombre", nombre);
        values.put("sexo", "Femenino");
        values.put("fecha_nac", "2025-03-05");
        values.put("fecha_cre", "2025-04-01");
        return values;
    }

    private static String nombre(Cursor cursor) {
        assertTrue(cursor.moveToFirst());
        return cursor.getString(cursor.getColumnIndex("nombre"));
    }

    @Test
    public void guardarLeerActualizarYBorrar() {
        // The id returned by savePrinci is then used as id_hijo to address exactly this row.
        long ana = db.savePrinci("hijo", hijo("Ana"));
        db.savePrinci("hijo", hijo("Luis"));
        assertEquals("Ana", nombre(db.getAllPrinciEs("hijo", "id_hijo", String.valueOf(ana))));
        assertEquals(2, db.getAllPrinci("hijo").getCount());

        // The update matches only Ana's id; the following check confirms that Luis is untouched.
        db.updatePrinci("hijo", hijo("Anita"), "id_hijo", String.valueOf(ana));
        assertEquals("Anita", nombre(db.getAllPrinciEs("hijo", "id_hijo", String.valueOf(ana))));
        assertEquals(1, db.getAllPrinciEs("hijo", "nombre", "Luis").getCount());

        db.deletePrinci("hijo", "id_hijo", String.valueOf(ana));
        assertEquals(0, db.getAllPrinciEs("hijo", "id_hijo", String.valueOf(ana)).getCount());
        // After the delete only Luis remains, so he is the first row whatever the query order.
        assertEquals("Luis", nombre(db.getAllPrinci("hijo")));
    }

    @Test
    public void entreIncluyeAmbosExtremosYEmpiezaPorElMasReciente() {
        // Of the seeded days, 7, 30 and 120 fall inside 7..120 and come back highest first.
        Cursor cursor = db.getAllBetween("mensaje", "dias", 7, 120);
        StringBuilder dias = new StringBuilder();
        while (cursor.moveToNext()) {
            dias.append(cursor.getInt(cursor.getColumnIndex("dias"))).append(' ');
        }
        assertEquals("120 30 7 ", dias.toString());
        assertEquals(0, db.getAllBetween("mensaje", "dias", 8, 29).getCount());
    }

    @Test
    public void losMensajesVienenConLaBase() {
        Cursor cursor = db.getAllPrinci("mensaje");
        // Requires at least 5 rows rather than an exact count. Every row, in both texts, must keep
        // the [Hijo] placeholder.
        assertTrue(cursor.getCount() >= 5);
        while (cursor.moveToNext()) {
            assertTrue(cursor.getString(cursor.getColumnIndex("mensaje_masculino")).contains("[Hijo]"));
            assertTrue(cursor.getString(cursor.getColumnIndex("mensaje_femenino")).contains("[Hijo]"));
        }
    }
}
