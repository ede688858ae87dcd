/*
 * Names the "usuario" table and its columns as shared string constants.
 */
package norrilor.alma.DbHelper;

import android.provider.BaseColumns;

public class UsuariDbHelper{
    public UsuariDbHelper(){

    }

    /**
     * Inherits _ID and _COUNT from BaseColumns alongside the id_usuario column.
     */
    public static abstract class UsuariTable implements BaseColumns {
        public static final String TABLE_NAME = "usuario";
        public static final String UsuariSexoPe = "sexo";
        public static final String UsuariNombre = "nombre";
        public static final String UsuariCodigo = "id_usuario";
    }
}
