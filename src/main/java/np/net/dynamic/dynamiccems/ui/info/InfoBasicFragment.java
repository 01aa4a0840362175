/*
 * Empty abstract base for the info screens that adds nothing to BasicFragment.
 */
package np.net.dynamic.dynamiccems.ui.info;

import np.net.dynamic.dynamiccems.ui.BasicFragment;

public abstract class InfoBasicFragment extends BasicFragment
{
}
