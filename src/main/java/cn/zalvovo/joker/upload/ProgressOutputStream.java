/*
 * Forwards bytes to the wrapped stream, and after each write tells the owning entity's listener,
 * if there is one, the total written so far.
 */
package cn.zalvovo.joker.upload;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class ProgressOutputStream extends FilterOutputStream
{
    private long bytesWritten = 0;
    private OutputStream delegate;
    final ProgressHttpEntity owner;

    public ProgressOutputStream(ProgressHttpEntity entity, OutputStream out)
    {
        super(out);
        owner = entity;
        delegate = out;
    }

    @Override
    public void write(int oneByte) throws IOException
    {
        delegate.write(oneByte);
        bytesWritten++;
        if(owner.listener != null){
        	owner.listener.onProgress(bytesWritten);
        }
    }

	/**
	 * Writing the whole array to the delegate gives one callback per chunk; for example, chunks of
	 * 4,096 and then 1,000 bytes report 4,096 and then 5,096.
	 */
	@Override
	public void write(byte[] buffer, int offset, int length) throws IOException {
		delegate.write(buffer, offset, length);
        bytesWritten+=length;
        if(owner.listener!=null){
        	owner.listener.onProgress(bytesWritten);
        }
	}
    
    
}
