/*
 * Declares what a track source offers: readiness and first checks, size and listener setters,
 * accessors, and write and send methods to a BiffOutputBuffer that may throw IOException.
 */
package unnamed;

import java.io.IOException;

/**
 * 轨道源接口。
 */
public interface TrackSource {
    
    String getName2();
    
    Format getType();
    
    Cursor2 getCursor();
    
    boolean isReady();
    
    void setSize(int length, int prebuffer, int postbuffer);
    
    BaseService getHeader();
    
    void write(BiffOutputBuffer buffer) throws IOException;
    
    void send(BiffOutputBuffer buffer) throws IOException;
    
    boolean isFirst();
    
    Body getBody();
    
    void setListener(Listener listener);
}
