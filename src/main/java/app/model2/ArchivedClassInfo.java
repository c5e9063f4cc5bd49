package app.model2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The recordings of one archived session (LiveClassServis.getDataForLiveClassView): its stream
 * name and the http and rtsp links of its videos.
 */
public class ArchivedClassInfo implements Serializable {

    public String streamName;
    public List<String> httpLinks = new ArrayList<>();
    public List<String> rtspLinks = new ArrayList<>();
}
