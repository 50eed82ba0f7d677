// Stand-in for AE2's GridAccessException: the machine is on no network.
package appeng.me;

public class GridAccessException extends Exception {
    private static final long serialVersionUID = 1L;
}
