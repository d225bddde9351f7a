package com.melmetec.www.melmetec;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.ads.AdRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's logic: queries on the bundled database, the user's own data (name, favourites and
 * recently viewed items) and the reports and requests sent to the server.
 */
public class mtlogic {
    public String BannerAdd = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    /**
     * Address of the server that takes reports and information requests; set with the system
     * property melmetec.server, by default the server stand-in on this machine.
     */
    static String ServerUrl = System.getProperty("melmetec.server", "http://localhost:8085/");

    public AdRequest adrequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Copies the bundled database on first use, then runs the query with its arguments; null when
     * the query fails. Closing the cursor also closes the database it was read from.
     */
    public Cursor SqliteQuery(Context context, String sql, String... args) {
        try {
            DataBaseHelper myDbHelper = new DataBaseHelper(context);
            myDbHelper.createDataBase();
            myDbHelper.close();
            final SQLiteDatabase db = SQLiteDatabase.openDatabase(DataBaseHelper.DB_PATH + DataBaseHelper.DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
            return new CursorWrapper(db.rawQuery(sql, args)) {
                @Override
                public void close() {
                    super.close();
                    db.close();
                }
            };
        } catch (Exception e) {
            return null;
        }
    }

    // User data is kept in preferences, apart from the database that an update replaces.
    private SharedPreferences UserData(Context context) {
        return context.getSharedPreferences("UserData", Context.MODE_PRIVATE);
    }

    public String GetUserName(Context context) {
        return UserData(context).getString("UserName", "");
    }

    public void SetUserName(Context context, String UserName) {
        UserData(context).edit().putString("UserName", UserName).commit();
    }

    /** A stored list, newest first: Fav or Recent followed by Brand, Drug or Disease. */
    public String[] GetList(Context context, String ListName) {
        String s = UserData(context).getString(ListName, "");
        return s.equals("") ? new String[0] : s.split("\n");
    }

    // Names are compared without case, as the screens store some of them in upper case.
    private List<String> Others(Context context, String ListName, String Item) {
        List<String> items = new ArrayList<String>();
        for (String s : GetList(context, ListName)) {
            if (!s.equalsIgnoreCase(Item)) {
                items.add(s);
            }
        }
        return items;
    }

    private void SaveList(Context context, String ListName, List<String> items) {
        UserData(context).edit().putString(ListName, String.join("\n", items)).commit();
    }

    private String AddToList(Context context, String ListName, String Item) {
        List<String> items = Others(context, ListName, Item);
        items.add(0, Item);
        SaveList(context, ListName, items);
        return "";
    }

    private void RemoveFromList(Context context, String ListName, String Item) {
        SaveList(context, ListName, Others(context, ListName, Item));
    }

    private boolean InList(Context context, String ListName, String Item) {
        return Others(context, ListName, Item).size() < GetList(context, ListName).length;
    }

    public String AddRecentBrand(Context context, String CompanyName, String BrandName) {
        return AddToList(context, "RecentBrand", BrandName + "::" + CompanyName);
    }

    public String AddRecentDrug(Context context, String DrugName) {
        return AddToList(context, "RecentDrug", DrugName);
    }

    public String AddRecentDisease(Context context, String DiseaseName) {
        return AddToList(context, "RecentDisease", DiseaseName);
    }

    public boolean CheckFavBrand(Context context, String CompanyName, String BrandName) {
        return InList(context, "FavBrand", BrandName + "::" + CompanyName);
    }

    public void AddFavBrand(Context context, String CompanyName, String BrandName) {
        AddToList(context, "FavBrand", BrandName + "::" + CompanyName);
    }

    public void RemoveFavBrand(Context context, String CompanyName, String BrandName) {
        RemoveFromList(context, "FavBrand", BrandName + "::" + CompanyName);
    }

    public boolean CheckFavDrug(Context context, String DrugName) {
        return InList(context, "FavDrug", DrugName);
    }

    public void AddFavDrug(Context context, String DrugName) {
        AddToList(context, "FavDrug", DrugName);
    }

    public void RemoveFavDrug(Context context, String DrugName) {
        RemoveFromList(context, "FavDrug", DrugName);
    }

    public boolean CheckFavDisease(Context context, String DiseaseName) {
        return InList(context, "FavDisease", DiseaseName);
    }

    public void AddFavDisease(Context context, String DiseaseName) {
        AddToList(context, "FavDisease", DiseaseName);
    }

    public void RemoveFavDisease(Context context, String DiseaseName) {
        RemoveFromList(context, "FavDisease", DiseaseName);
    }

    /** Sends a problem report to the server; returns its answer or an error message. */
    public String AddComplain(String Type, String Name, String Company, String Complain) {
        return Send("AddComplain", "Type", Type, "Name", Name, "Company", Company, "Complain", Complain);
    }

    /** Sends a registered user's request for missing information; returns the server's answer. */
    public String AddRequest(String Type, String UserName, String Detail) {
        return Send("RequestInfo", "Type", Type, "UserName", UserName, "Detail", Detail);
    }

    // Posts the name/value pairs as a form and returns the answer's text.
    private String Send(String Page, String... NamesAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < NamesAndValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(NamesAndValues[i]).append('=')
                        .append(URLEncoder.encode(NamesAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection con = (HttpURLConnection) new URL(ServerUrl + Page).openConnection();
            con.setConnectTimeout(5000);
            con.setReadTimeout(10000);
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = con.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = con.getInputStream()) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    answer.write(buffer, 0, length);
                }
            }
            return answer.toString("UTF-8");
        } catch (Exception e) {
            return "Could not reach the server, please try again later. (" + e.getMessage() + ")";
        }
    }
}
