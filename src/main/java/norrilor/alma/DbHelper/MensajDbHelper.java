/*
 * Names the "mensaje" table and its columns as shared string constants.
 */
package norrilor.alma.DbHelper;

import android.provider.BaseColumns;

public class MensajDbHelper {
    public MensajDbHelper() {

    }

    public static abstract class MensajTable implements BaseColumns {
        public static final String TABLE_NAME = "mensaje";
        public static final String MensajDiasTo = "dias";
        /**
         * Separate masculine and feminine text columns hold the two gendered forms of each
         * message.
         */
        public static final String MensajMascul = "mensaje_masculino";
        public static final String MensajFemeni = "mensaje_femenino";
        public static final String MensajCodigo = "id_mensaje";
    }
}
