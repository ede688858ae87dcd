/*
 * Opens Alma.db through SQLiteOpenHelper. onCreate creates the hijo, usuario and mensaje tables
 * and seeds mensaje from MENSAJES. The generic methods paste the caller's table and column names
 * into the SQL and bind only the value as a ? parameter. Each call fetches the writable or
 * readable database again, and every returned Cursor must be closed by the caller.
 */
package norrilor.alma.DbHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import norrilor.alma.DbHelper.Hijo_aDbHelper.Hijo_aTable;
import norrilor.alma.DbHelper.MensajDbHelper.MensajTable;
import norrilor.alma.DbHelper.UsuariDbHelper.UsuariTable;

/**
 * The app's one database: the hijo, usuario and mensaje tables of the contracts beside it. Table
 * and column names come from the callers; values always go in as parameters.
 */
public class PrinciDbHelper extends SQLiteOpenHelper {
    /**
     * onUpgrade is empty, so raising this number runs no migration and leaves the existing tables
     * and rows untouched.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "Alma.db";

    /**
     * Day-by-day messages shipped with the app: day since birth, masculine text, feminine text.
     */
    private static final String[][] MENSAJES = {
            {"1", "Hola [Tutor], tu hijo <b>[Hijo]</b> solo necesita leche materna.",
                    "Hola [Tutor], tu hija <b>[Hijo]</b> solo necesita leche materna."},
            {"7", "[Tutor], lleva a [Hijo] a su primer control para que el niño crezca sano.",
                    "[Tutor], lleva a [Hijo] a su primer control para que la niña crezca sana."},
            {"30", "Tu hijo [Hijo] cumple un mes. Sigue con la lactancia materna, [Tutor].",
                    "Tu hija [Hijo] cumple un mes. Sigue con la lactancia materna, [Tutor]."},
            {"120", "[Tutor], a los 4 meses tu hijo [Hijo] recibe gotas de hierro contra la anemia.",
                    "[Tutor], a los 4 meses tu hija [Hijo] recibe gotas de hierro contra la anemia."},
            {"180", "[Hijo] cumple 6 meses: dale a tu niño comidas espesas ricas en hierro.",
                    "[Hijo] cumple 6 meses: dale a tu niña comidas espesas ricas en hierro."},
            {"270", "[Tutor], dale a [Hijo] sangrecita o hígado dos veces por semana: así estará protegido.",
                    "[Tutor], dale a [Hijo] sangrecita o hígado dos veces por semana: así estará protegida."},
            {"365", "¡Feliz primer año, [Hijo]! [Tutor], lleva a tu hijo a su tamizaje de <b>anemia</b>.",
                    "¡Feliz primer año, [Hijo]! [Tutor], lleva a tu hija a su tamizaje de <b>anemia</b>."},
    };

    public PrinciDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Hijo_aTable.TABLE_NAME + " ("
                + Hijo_aTable.Hijo_aCodigo + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Hijo_aTable.Hijo_aLetras + " TEXT, "
                + Hijo_aTable.Hijo_aNombre + " TEXT, "
                + Hijo_aTable.Hijo_aSexoHi + " TEXT, "
                + Hijo_aTable.Hijo_aFecNac + " TEXT, "
                + Hijo_aTable.Hijo_aFecCre + " TEXT)");
        // Unlike the other two tables, this key has no AUTOINCREMENT; AccesoActivity supplies id 1
        // itself.
        db.execSQL("CREATE TABLE " + UsuariTable.TABLE_NAME + " ("
                + UsuariTable.UsuariCodigo + " INTEGER PRIMARY KEY, "
                + UsuariTable.UsuariNombre + " TEXT, "
                + UsuariTable.UsuariSexoPe + " TEXT)");
        // The days column is INTEGER, so getAllBetween compares numbers rather than text; as text,
        // "30" would sort after "120".
        db.execSQL("CREATE TABLE " + MensajTable.TABLE_NAME + " ("
                + MensajTable.MensajCodigo + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + MensajTable.MensajDiasTo + " INTEGER, "
                + MensajTable.MensajMascul + " TEXT, "
                + MensajTable.MensajFemeni + " TEXT)");
        // Seeding happens only when the database file is first created, so edits to MENSAJES never
        // reach a database that already exists.
        for (String[] mensaje : MENSAJES) {
            ContentValues values = new ContentValues();
            // Each first entry must parse as an int, for example "120" becomes 120. A non-numeric
            // entry throws NumberFormatException and the table creation fails.
            values.put(MensajTable.MensajDiasTo, Integer.parseInt(mensaje[0]));
            values.put(MensajTable.MensajMascul, mensaje[1]);
            values.put(MensajTable.MensajFemeni, mensaje[2]);
            db.insert(MensajTable.TABLE_NAME, null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new row's id, or -1 when SQLite rejects the insert.
     */
    public long savePrinci(String table, ContentValues values) {
        return getWritableDatabase().insert(table, null, values);
    }

    public int updatePrinci(String table, ContentValues values, String column, String value) {
        // Returns how many rows matched and changed, which is 0 when no row has that value.
        return getWritableDatabase().update(table, values, column + " = ?", new String[]{value});
    }

    public int deletePrinci(String table, String column, String value) {
        return getWritableDatabase().delete(table, column + " = ?", new String[]{value});
    }

    public Cursor getAllPrinci(String table) {
        // With no ORDER BY, the order of the rows is whatever SQLite returns.
        return getReadableDatabase().query(table, null, null, null, null, null, null);
    }

    public Cursor getAllPrinciEs(String table, String column, String value) {
        return getReadableDatabase().query(table, null, column + " = ?", new String[]{value}, null, null, null);
    }

    /**
     * Rows whose column lies between from and to, both included, the highest first.
     */
    public Cursor getAllBetween(String table, String column, int from, int to) {
        // BETWEEN includes both ends. With the seeded days, 7 to 120 returns 120, 30, 7, while 8
        // to 29 returns nothing.
        return getReadableDatabase().query(table, null, column + " BETWEEN ? AND ?",
                new String[]{String.valueOf(from), String.valueOf(to)}, null, null, column + " DESC");
    }
}
