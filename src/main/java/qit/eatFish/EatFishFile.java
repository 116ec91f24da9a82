/*
 * Keeps the player's saved progress, per-stage challenge records and a nine-entry score board in
 * one 1024-byte buffer, which is loaded from and saved to a file through FileIO. Construction
 * builds default records, reads the file and decodes it only when the first and last bytes both
 * hold the marker 1, so a missing or unmarked file leaves the defaults. The set and add methods
 * update the in-memory records and re-encode their region of the buffer. Only fileWrite and Relese
 * push the buffer to disk, and fileWrite is the one that stamps the markers.
 */
package qit.eatFish;

public class EatFishFile {  
    /**
     * init must run before fileRead, because decoding writes into the records that init creates.
     */
    EatFishFile(String fileName)
    {
        m_FileIO = new FileIO(fileName, SIZE);       
        init();
        fileRead();
    }
    private FileIO m_FileIO;
    
   
    /**
     * Byte 0 holds the start marker, so current data fills bytes 1 to 16 (stage, lives, score,
     * buy), with the challenge flag at byte 17.
     */
    public static int CURDATA_OFFSET = 1;
 
    /**
     * Starts at byte 33; 24 stages of 8 bytes each, best score then shortest time, run through
     * byte 224.
     */
    public static int CHALLENGEMODE_OFFSET = CURDATA_OFFSET + 32;
   
    /**
     * Nine 20-byte entries, each a 16-byte zero-padded name followed by a 4-byte score, occupy
     * bytes 833 to 1012; byte 1023 is the end marker.
     */
    public static int BILLBOARD_OFFSET = 833;
    
    public static int SIZE = 1024 ; 
    
    private byte[] m_Buffer = new byte[SIZE];
    
    public static int STAGENUM  = 24;
        
    public static int BILLBOARDNUM = 9;
    
    public static int NAMELENGTH = 16;
    
    public static byte FLAGVALUE = (byte)1;
    
    private void init()
    {
      m_MyBillBoard = new BillBoard[BILLBOARDNUM];
      
      int i;
      
      for (i =0; i < BILLBOARDNUM; i++)
      {
          m_MyBillBoard[i] = new BillBoard();
      }
      
      m_MyCurData = new CurData();

      m_MyChallengeMode = new ChallengeMode[STAGENUM];
      
      for(i = 0; i < STAGENUM; i++)
      {
          m_MyChallengeMode[i] = new ChallengeMode();
      }
      
      m_CanChallenge = 0;
      
    }
    
    /**
     * Only a byte of exactly 1 reads as true; 2 or -1 read as false.
     */
    private boolean byte2boolean(byte value)
    {
        boolean rev = false;
        int m = value & 0xff;
       if( m == 1) rev = true;
        else rev =false;
        
        return rev;
    
 
    }
    
    /**
     * Reads four bytes least significant first: bytes 0x10, 0x27, 0, 0 give 16 + (0x27 << 8) =
     * 10000. The & 0xFF keeps negative bytes from sign-extending.
     */
    private int bytes2int(byte[] bRefArr, int nStartIndex)    
    {    
       int iOutcome = 0;    

       for (int i=0; i < 4; i++)
       {
           byte bLoop = bRefArr[nStartIndex+i];
           iOutcome += (bLoop & 0xFF) << (8 * i);
           
       }
       return iOutcome;   
    }    

    private void int2bytes(byte[] buffer, int nStartIndex,  int n)
    {
         buffer[nStartIndex] = (byte)(n & 0xFF);   
         buffer[nStartIndex+1] = (byte)((n & 0xFF00)>> 8);   
         buffer[nStartIndex+2] = (byte)((n & 0xFF0000)>> 16);   
         buffer[nStartIndex+3] = (byte)((n & 0xFF000000)>> 24);  
         buffer[nStartIndex+4] = (byte)((n & 0xFF000000)>> 32);  
    }
    
    private void writeFlag()
    {
        m_Buffer[0] = FLAGVALUE;
        m_Buffer[SIZE-1] = FLAGVALUE;
    }
    
    /**
     * Both ends must match, so a short file, whose missing tail stays zero in the fresh buffer, is
     * ignored.
     */
    private boolean flagIsTrue()
    {
        if (m_Buffer[0] == FLAGVALUE && m_Buffer[SIZE -1 ] == FLAGVALUE)
            return true;
        else return false;
    }
    
    private void fileRead()
    {
     m_FileIO.Read(m_Buffer, SIZE);   
     
     
     if(flagIsTrue())
     {
      readCurData();
      readCanChallenge();
      readChallengeMode();
      readBillBoard();
     }
    
    }
    
    private void readCanChallenge()
    {
        m_CanChallenge = m_Buffer[CURDATA_OFFSET + 16];
    }
    
    private void readCurData()
    {
        
       m_MyCurData.m_StageNum = bytes2int(m_Buffer, CURDATA_OFFSET); 
              
       m_MyCurData.m_LifeNum = bytes2int(m_Buffer, CURDATA_OFFSET+4);
       m_MyCurData.m_Score = bytes2int(m_Buffer, CURDATA_OFFSET+8);
       m_MyCurData.m_buy = bytes2int(m_Buffer, CURDATA_OFFSET+12);
    }
    
    private void readChallengeMode()
    {
        for(int i = 0; i < STAGENUM; i++)
        {
           m_MyChallengeMode[i].m_MaxScore = bytes2int(m_Buffer, CHALLENGEMODE_OFFSET+i*8);
            
           m_MyChallengeMode[i].m_MinTime = bytes2int(m_Buffer, CHALLENGEMODE_OFFSET + i *8+4);
           
           
        }
        
    }
    
    private void readBillBoard()
    {
        for(int i= 0; i < BILLBOARDNUM; i++)
        {
            int len = 0;
           for (int j = 0; j < NAMELENGTH; j++)
           {
               // A name ends at its first zero byte or after 16 bytes; an entry with an empty name
               // keeps its default name and score.
               if(m_Buffer[BILLBOARD_OFFSET+ i* (NAMELENGTH + 4) + j] == 0) break;
               len++;
           }
           
           if (len != 0)
           {
                // Decoded with the platform default charset, while writeBillBoard stores each
                // char's low byte, so ASCII names round-trip unchanged.
                m_MyBillBoard[i].m_Name = new  String(m_Buffer, 
                        BILLBOARD_OFFSET + i *(NAMELENGTH + 4), 
                        len );
              
                m_MyBillBoard[i].m_Score = bytes2int(m_Buffer, 
                        BILLBOARD_OFFSET + i * (NAMELENGTH + 4)+ NAMELENGTH);
            
           }   
        }
    }
    

    
    private void writeCurData()
    {
        int2bytes(m_Buffer, CURDATA_OFFSET, m_MyCurData.m_StageNum);
        int2bytes(m_Buffer, CURDATA_OFFSET + 4, m_MyCurData.m_LifeNum);
        int2bytes(m_Buffer, CURDATA_OFFSET + 8, m_MyCurData.m_Score);
        int2bytes(m_Buffer, CURDATA_OFFSET + 12, m_MyCurData.m_buy);
        m_Buffer[CURDATA_OFFSET+16] = m_CanChallenge;
    }
    
    private void writeBillBoard()
    {
        for(int i =0; i < BILLBOARDNUM; i++)
        {
            // Names longer than 16 characters are cut to 16, and shorter ones are zero-padded so
            // the reader can find their end.
            int len = m_MyBillBoard[i].m_Name.length();
            
            for (int j = 0; j < NAMELENGTH; j++)
            {
                if(j < len)
                    m_Buffer[BILLBOARD_OFFSET+i*(NAMELENGTH + 4)+j] = (byte)(m_MyBillBoard[i].m_Name.charAt(j));
                else
                    m_Buffer[BILLBOARD_OFFSET+i*(NAMELENGTH + 4)+j] = 0;
            }
            
            int2bytes(m_Buffer, BILLBOARD_OFFSET + i *(NAMELENGTH + 4)+NAMELENGTH, m_MyBillBoard[i].m_Score);
        }
    }
    
    private void writeChallengeMode()
    {
        for(int i = 0; i < STAGENUM; i++)
        {
            int2bytes(m_Buffer, CHALLENGEMODE_OFFSET + i *8, m_MyChallengeMode[i].m_MaxScore);
            int2bytes(m_Buffer, CHALLENGEMODE_OFFSET+i*8 + 4, m_MyChallengeMode[i].m_MinTime);
        }
    }
    
    public void setCurData(int curStage, int lifeNum, int score)
    {
        m_MyCurData.m_LifeNum = lifeNum;
        m_MyCurData.m_Score = score;
        m_MyCurData.m_StageNum = curStage;
        writeCurData();
    }
    
    public void setCurData(int buy)
    {
        m_MyCurData.m_buy = buy;
        writeCurData();
    }
    
    /**
     * stage is 1-based, from 1 to 24, and this method only raises the stored score. An
     * out-of-range stage changes nothing, but the region is still re-encoded.
     */
    public void setChallengeModeScore(int stage, int score)
    {
        if (stage <= STAGENUM && stage > 0)
        {
            if(m_MyChallengeMode[stage - 1].m_MaxScore < score )
            {
                m_MyChallengeMode[stage - 1].m_MaxScore = score;
            }
        }
        writeChallengeMode();
    }
    
    public void setChallengeModeTime(int stage, int time)
    {
        if (stage <= STAGENUM && stage > 0)
        {
            // Zero means no time has been recorded yet, so the first time is always kept and later
            // ones only if shorter. Starting from 0, a time of 95 is stored, 120 is then ignored
            // and 80 replaces it.
            if(m_MyChallengeMode[stage - 1].m_MinTime > time
                    || m_MyChallengeMode[stage - 1].m_MinTime == 0)
            {
                m_MyChallengeMode[stage - 1].m_MinTime = time;
            }
        }
        writeChallengeMode();
    }
    
    public boolean isCrossAllStage()
    {
       return byte2boolean(m_CanChallenge);
    }
    
    /**
     * Changes memory only; the byte reaches the buffer at the next writeCurData, through
     * setCurData or fileWrite.
     */
    public void crossAllStage()
    {
       m_CanChallenge = (byte)1;
    }
    
    public void fileWrite(){
        writeCurData();
        writeChallengeMode();
        writeBillBoard();
        // Stamping both markers makes the next fileRead decode this data.
        writeFlag();
        m_FileIO.Write(m_Buffer, 0, SIZE);
    }
    
    public void Relese()
    {
        if (m_FileIO != null)
            {
             // Writes the buffer as it stands, so its markers are present only if an earlier
             // fileWrite set them or they were loaded from the file. Nothing may use this object
             // afterwards, because the buffer and FileIO are dropped.
             m_FileIO.Write(m_Buffer, 0, SIZE);
             m_FileIO.Relese();
             m_FileIO = null;
        
         }
        if (m_Buffer != null)
        {
           m_Buffer = null;
        }
    }
    
    public void addBillboard(String name, int score)
    {
        // Finds the first slot with a strictly lower score, shifts that slot and the ones below it
        // down one, dropping the last, and inserts there. Ties go below existing entries: adding
        // 40 to a board of 50, 40, 30 inserts at index 2. A score that beats none of the nine is
        // discarded.
        for (int i =0; i < BILLBOARDNUM; i++)
        {
            if(score > m_MyBillBoard[i].m_Score)
            {
                for(int j= BILLBOARDNUM - 1; j > i; j--)
                {
                    m_MyBillBoard[j].m_Score =m_MyBillBoard[j-1].m_Score;
                    m_MyBillBoard[j].m_Name = m_MyBillBoard[j-1].m_Name;
                }
                m_MyBillBoard[i].m_Score = score;
                m_MyBillBoard[i].m_Name = name;
                break;
            }
        }
        writeBillBoard();
    }
   
    class CurData
    {
    CurData(int stageNum, int lifeNum, int score)
    {
            m_StageNum = stageNum;
            m_LifeNum = lifeNum;
            m_Score = score;
    }
    
    CurData()
    {
      m_StageNum = 0;
      m_LifeNum = 9;
      m_Score = 0;
    }
        
    public int m_StageNum;
    public int m_LifeNum;
    public int m_Score;
    public int m_buy;
    public void Relese(){};
}
    
    public CurData m_MyCurData;
    
    class ChallengeMode
    {
    ChallengeMode(int maxScore, int minTime)
    {
        m_MaxScore = maxScore;
        m_MinTime = minTime;
    }
    
    ChallengeMode()
    {
      m_MaxScore = 0;
      m_MinTime = 0;
    }
    
        public void Relese(){};
    
        public int m_MinTime; //最少时间
        public int m_MaxScore;  //最高分数
    }
    public ChallengeMode[] m_MyChallengeMode;
    
    public byte m_CanChallenge;
    
    class BillBoard
    {
        BillBoard(String name, int score)
        {
            m_Name = name;
            m_Score = score;
        }

        BillBoard()
        {
            // Placeholder name, which is written to the file as those four characters like any
            // other name.
            m_Name = new String("null");
            m_Score = 0;
        }

        public void Relese()
        {
            if (m_Name != null)
                m_Name = null;
        };

        public String m_Name;
        public int m_Score;
    }
    public BillBoard[] m_MyBillBoard;
    }
