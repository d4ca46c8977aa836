/*
 * Application subclass whose onCreate only calls the superclass and adds no startup work.
 */
package br.com.dorvifen;

import android.app.Application;

public class GafitApplication extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
    }
}
