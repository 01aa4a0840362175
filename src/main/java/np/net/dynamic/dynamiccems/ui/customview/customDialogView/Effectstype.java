package np.net.dynamic.dynamiccems.ui.customview.customDialogView;

/**
 * How a DynamicDialogBuilder dialog enters: sliding in from the side, or shaking.
 */
public enum Effectstype {
    Sidefill,
    Shake
}
