// Small stand-in for UpdateAppUtils' OnBtnClickListener (listener package), written for this project; not the library.
package listener;

public interface OnBtnClickListener {
    /** Returns true when the click is consumed, so the dialog does not act on it itself. */
    boolean onClick();
}
