/*
 * Reads and writes raw bytes of one file path. Each call opens and closes its own stream, and on
 * any failure it prints the exception and returns false.
 */
package qit.eatFish;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileIO {
    private File m_File;
    
    
    
    FileIO(String fileName, int size)
    {
        m_File = new File(fileName);
     
    }
    
    
    
    public boolean Write(byte[] buffer, int offset, int size)
    {
       boolean bWriteOK = false;       
       try {    
           // 若文件不存在，系统会自动创建
           FileOutputStream outStream =
               new FileOutputStream(m_File);   
           outStream.write(buffer, offset, size);    
           outStream.close();    
           bWriteOK = true;
        } catch (Exception e) {    

           e.printStackTrace();    
        }    
        return bWriteOK;
    }
    public boolean Read(byte[] buffer,   int size)
    {   
       boolean bReadOK = false;       
       try {    
           
           FileInputStream inStream =  
                  new FileInputStream(m_File);   
           
           // A single read returns at most size bytes and may return fewer. If the file is
           // missing, the stream constructor throws first and the buffer is left untouched.
           inStream.read(buffer, 0, size);    
           inStream.close();    
           bReadOK = true;
        } catch (Exception e) {    
           e.printStackTrace();    
        }    
        return bReadOK;
    
    }
    
    public void Relese()
    {
        if (m_File != null)
        {
        m_File = null;
        }
    }
}
