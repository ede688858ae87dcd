/*
 * Plain holder for one child, with every field kept as a string and stored by the setters exactly
 * as given, without checks. HijooaAdapter and NombreAdapter read it to build rows, and
 * NombreAdapter copies the name and dates into SelectDataSet.
 */
package norrilor.alma.DataSet;

/**
 * One row of the hijo table.
 */
public class HijooaDataSet {
    /**
     * Holds the row id as text; the tests fill it with String.valueOf of the id returned by
     * savePrinci.
     */
    private String HijooaCodigo;
    private String HijooaLetras;
    private String HijooaNombre;
    private String HijooaSexoHi;
    /**
     * The birth date as stored text; HijooaAdapter shows it unchanged, for example 2024-01-20.
     */
    private String HijooaFecNac;
    private String HijooaFecCre;

    public String getHijooaCodigo() {
        return HijooaCodigo;
    }

    public void setHijooaCodigo(String hijooaCodigo) {
        HijooaCodigo = hijooaCodigo;
    }

    public String getHijooaLetras() {
        return HijooaLetras;
    }

    public void setHijooaLetras(String hijooaLetras) {
        HijooaLetras = hijooaLetras;
    }

    public String getHijooaNombre() {
        return HijooaNombre;
    }

    public void setHijooaNombre(String hijooaNombre) {
        HijooaNombre = hijooaNombre;
    }

    public String getHijooaSexoHi() {
        return HijooaSexoHi;
    }

    public void setHijooaSexoHi(String hijooaSexoHi) {
        HijooaSexoHi = hijooaSexoHi;
    }

    public String getHijooaFecNac() {
        return HijooaFecNac;
    }

    public void setHijooaFecNac(String hijooaFecNac) {
        HijooaFecNac = hijooaFecNac;
    }

    public String getHijooaFecCre() {
        return HijooaFecCre;
    }

    public void setHijooaFecCre(String hijooaFecCre) {
        HijooaFecCre = hijooaFecCre;
    }
}
