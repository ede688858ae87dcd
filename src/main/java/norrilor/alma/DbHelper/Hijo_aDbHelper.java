/*
 * Names the "hijo" table and its columns as shared string constants that database code can use
 * instead of repeating literals.
 */
package norrilor.alma.DbHelper;

import android.provider.BaseColumns;

//Contrato Para mi SQLDATA
public class Hijo_aDbHelper {
    public Hijo_aDbHelper() {

    }

    /**
     * Implementing BaseColumns adds the inherited _ID and _COUNT names beside these columns.
     */
    public static abstract class Hijo_aTable implements BaseColumns {
        public static final String TABLE_NAME = "hijo";
        public static final String Hijo_aSexoHi = "sexo";
        public static final String Hijo_aNombre = "nombre";
        public static final String Hijo_aFecNac = "fecha_nac";
        public static final String Hijo_aCodigo = "id_hijo";
        public static final String Hijo_aLetras = "letra";
        public static final String Hijo_aFecCre = "fecha_cre";
    }
}
