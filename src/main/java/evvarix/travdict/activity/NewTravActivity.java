/*
 * Form for creating or editing a trip. When the intent carries a trip bean, onCreate fills the
 * name and description from it. On save a bean is built from the fields, stored through TravDao
 * and announced as a TravBeanEvent on EventBus, and then the screen closes.
 */
package evvarix.travdict.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import evvarix.travdict.R;
import evvarix.travdict.bean.TravBean;
import evvarix.travdict.core.Const;
import evvarix.travdict.dao.TravDao;
import evvarix.travdict.event.TravBeanEvent;
import evvarix.travdict.utils.DateUtils;

public class NewTravActivity  extends Activity {


    @Bind(R.id.trav_name)
    EditText travName;
    @Bind(R.id.trav_context)
    EditText travContext;

    /**
     * Null means a new trip; it is set only when the extras hold a trip bean.
     */
    TravBean travbean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除activity标题
        setContentView(R.layout.new_trav);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Checking both the bundle and the key lets this screen open with no extras at all, as a
        // blank form.
        if(bundle!=null && bundle.containsKey(Const.PARAM_TRAV_BEAN)){
            travbean = (TravBean) bundle.getSerializable(Const.PARAM_TRAV_BEAN);
            travName.setText(travbean.travName);
            travContext.setText(travbean.travDesc);
        }

    }


    @OnClick(R.id.save)
    public void newTravClick(){
        // A fresh bean is built on every save. When editing, the id, adddate and backpic are
        // carried over from the edited trip.
        TravBean bean = new TravBean();
        bean.travName = travName.getText().toString();
        bean.travDesc = travContext.getText().toString();
        if (travbean == null) {
            bean.id = System.currentTimeMillis();
            bean.adddate =DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss");
        }else{
            bean.id = travbean.id;
            bean.adddate = travbean.adddate;
            bean.backpic = travbean.backpic;
        }
        TravDao.saveBean(bean);
        // Posted only after TravDao.saveBean, carrying the newly built bean rather than the edited
        // original.
        EventBus.getDefault().post(new TravBeanEvent("保存成功",bean));
        finish();
    }
}
