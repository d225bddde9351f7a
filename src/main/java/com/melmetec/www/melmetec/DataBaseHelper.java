package com.melmetec.www.melmetec;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * Database Helper class managing the bundled database shipped in the assets.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    private SQLiteDatabase myDataBase;
    private final Context myContext;
    /**
     * This package's private databases folder on the device it runs on, the same place
     * SQLiteOpenHelper keeps DB_NAME; the constructor sets it from the context.
     */
    public static String DB_PATH = "/data/data/com.melmetec.www.melmetec/databases/";
    public static String DB_NAME = "dbmga.db";
    /**
     * Creates a empty database on the system and rewrites it with your own database.
     * If a database already exists locally, this command does nothing.
     * @return a status message
     */
    public String createDataBase() throws IOException, SQLException
    {
        String msg="";
        boolean dbExist = checkDataBase();
        if(!dbExist)
        {
            // This makes SQLiteOpenHelper create the databases folder and an empty file, so the
            // copy below has a path to write to.
            this.getReadableDatabase();
            // This message stays only if the copy throws something other than IOException;
            // NewcopyDataBase reports IOException in its own message.
            msg="Error copying database";
            try
            {
                msg=NewcopyDataBase();
            }
            catch (Exception e)
            {

            }

        }
        else
        {
            msg="Databases exists";
        }
        return msg;
    }

    public String DeleteDataBase()
    {
        String s="Deleting";
        try{
            String fullPath = DB_PATH + DB_NAME;
            // deleteDatabase also removes SQLite's journal and side files, not only the main file.
            SQLiteDatabase.deleteDatabase(new File(fullPath));

            s="Deleted";
        }
        catch (android.database.sqlite.SQLiteException e)
        {
            s=e.getMessage();
        }

        return s;
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try{
            String myPath = DB_PATH + DB_NAME;
            // If opening fails the file is taken to be absent; a corrupt file is also treated as
            // missing and copied again.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        }
        catch(SQLiteException e){
            //database does't exist yet.
        }
        if(checkDB != null){
            checkDB.close();
        }

        return checkDB != null;
    }
    private String MycopyDataBase() {
        String DatabasePath="";
        // Open your local db as the input stream
        InputStream myInput = null;
        try {
            // The growing marker string records how far the copy got before an IOException.
            DatabasePath="MyCopyDatabase: 0Line";
            // Reads from the assets "databases/" subfolder, unlike the other copy methods, which
            // read DB_NAME from the assets root.
            myInput = myContext.getAssets().open("databases/" + DB_NAME);
            DatabasePath=DatabasePath+"1Line";
            // Path to the just created empty db
            String outFileName = DB_PATH + DB_NAME;
            DatabasePath=DatabasePath+"2Line";
            // Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);
            DatabasePath=DatabasePath+"3Line";
            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            DatabasePath=DatabasePath+"4Line";
            // read returns -1 at end of stream; a 0 return would also stop this loop.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            DatabasePath=DatabasePath+"5Line";

            // Close the streams
            myOutput.flush();
            DatabasePath=DatabasePath+"6Line";
            myOutput.close();
            DatabasePath=DatabasePath+"7Line";
            myInput.close();
            DatabasePath=DatabasePath+"8Line";

        } catch (IOException e) {
            DatabasePath=DatabasePath+e.getMessage();
        }
        return  DatabasePath;
    }

    public String NewcopyDataBase()
    {
        String msg="";
        msg=msg+"Database: " + "New database is being copied to device!";
        byte[] buffer = new byte[1024];
        OutputStream myOutput = null;
        int length;
        // Open your local db as the input stream
        InputStream myInput = null;
        try
        {
            // Asset path is the assets root, the file named DB_NAME.
            myInput = myContext.getAssets().open(DB_NAME);
            msg=msg+"Database Opened";
            // transfer bytes from the inputfile to the outputfile
            myOutput = new FileOutputStream(DB_PATH + DB_NAME);
            while((length = myInput.read(buffer))>0)
            {
                myOutput.write(buffer, 0, length);
            }

            // Close the streams
            myOutput.close();
            myOutput.flush();
            myInput.close();

            msg=msg+"Database: " + "New database has been copied to device!";
        }
        catch (IOException e)
        {
            msg=msg+"Error...." + e.getMessage();
        }
        return  msg;
    }
    /**
     * Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     * */
    private void copyDataBase() throws IOException{
        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;
        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0){
            myOutput.write(buffer, 0, length);
        }
        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public String openDataBase() {
        // Open the database
        String s="";
        try {
            String myPath = DB_PATH + DB_NAME;
            myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            s="Open Done";
        }
        catch (Exception e)
        {
            s=e.getMessage();
        }
        return  s;
    }
    @Override
    public synchronized void close() {
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
    }
    @Override
    public void onCreate(SQLiteDatabase db) {}
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
    /**
     * Constructor Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    public DataBaseHelper(Context context) {
        // Version 1 with empty onCreate and onUpgrade: the schema comes entirely from the copied
        // asset file.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Write-ahead logging is turned off so the database stays a single file, matching the one
        // copied in from assets.
        db.disableWriteAheadLogging();

    }
}
