/*
 * Connection modes stored by name; AUTO is read back when none is saved.
 */
package branoTec.cash.cash.pageremoval;

public enum ConnectionMode {
    AUTO, NONE
}
