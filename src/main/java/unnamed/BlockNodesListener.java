/*
 * Callback interface that receives a list of Album objects in one call.
 */
package unnamed;

import java.util.ArrayList;

public interface BlockNodesListener {

    void onBlocks(ArrayList<Album> albums);
}
