/*
 * Shows a trip's sites in two fragment slots: a title bar and a content area that holds either the
 * site list or a site map. The title fragment reports its switch through swBtclick, which swaps
 * the fragment in the content slot. Pressing back while the map is visible turns the switch off
 * and returns to the list instead of leaving. Each fragment is created once and kept in a field,
 * so switching back and forth reuses the same instances.
 */
package evvarix.travdict.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import evvarix.travdict.R;
import evvarix.travdict.bean.TravBean;
import evvarix.travdict.core.Const;
import evvarix.travdict.fragment.SiteFragment;
import evvarix.travdict.fragment.SiteMapFragment;
import evvarix.travdict.fragment.TitleFragment;

public class SiteActivity extends Activity implements TitleFragment.SwitchBtClick {


    /**
     * Created once and reused for every swap; it receives the whole intent extras as arguments.
     */
    Fragment fragmentSiteContent;
    TitleFragment fragmentSiteTitle;
    /**
     * Created on the first switch to the map, with only the trip bean as its argument.
     */
    Fragment fragmentMap;
    TravBean travBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除activity标题
        setContentView(R.layout.activity_site);
        // The extras must hold the trip bean, which is passed to the map fragment later.
        travBean = (TravBean) getIntent().getExtras().getSerializable(Const.PARAM_TRAV_BEAN);
        setDefaultFragment();
    }

    private void setDefaultFragment() {

        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if(fragmentSiteContent==null){
            fragmentSiteContent = new SiteFragment();
            fragmentSiteContent.setArguments(getIntent().getExtras());
        }
        // replace removes whatever fragment the slot held before adding this one.
        transaction.replace(R.id.id_fragment_site_content,fragmentSiteContent);

        if(fragmentSiteTitle==null){
            fragmentSiteTitle = new TitleFragment();
        }
        transaction.replace(R.id.id_fragment_site_title,fragmentSiteTitle);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the list fragment even while the map is showing; onCreate has
        // already created that fragment, so it is never null here.
        fragmentSiteContent.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void swBtclick(boolean status) {

        if(status){
            FragmentManager fm = getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            if(fragmentMap ==null){
                fragmentMap = new SiteMapFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable(Const.PARAM_TRAV_BEAN,travBean);
                fragmentMap.setArguments(bundle);
            }
            transaction.replace(R.id.id_fragment_site_content,fragmentMap);
            transaction.commit();

        }else{
            FragmentManager fm2 = getFragmentManager();
            FragmentTransaction transaction = fm2.beginTransaction();
            if(fragmentSiteContent ==null){
                fragmentSiteContent = new SiteFragment();
                fragmentSiteContent.setArguments(getIntent().getExtras());
            }
            transaction.replace(R.id.id_fragment_site_content,fragmentSiteContent);
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // While the map is visible, back resets the title switch and restores the list, and it
        // returns early so the activity stays open. Otherwise the default handling runs.
        if(fragmentMap!=null && fragmentMap.isVisible()) {
            fragmentSiteTitle.setBtOff();
            FragmentManager fm2 = getFragmentManager();
            FragmentTransaction transaction = fm2.beginTransaction();
            if(fragmentSiteContent ==null){
                fragmentSiteContent = new SiteFragment();
                fragmentSiteContent.setArguments(getIntent().getExtras());
            }
            transaction.replace(R.id.id_fragment_site_content,fragmentSiteContent);
            transaction.commit();
            return;
        }
        super.onBackPressed();
    }
}
