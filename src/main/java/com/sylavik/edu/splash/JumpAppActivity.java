package com.sylavik.edu.splash;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.core.BaseActivity;
import com.sylavik.edu.web.AdWebContentActivityNew;
import com.sylavik.edu.web.ReapirUrlUtils;

public class JumpAppActivity extends BaseActivity {

    @BindView(R.id.detail)
    TextView detail;
    private String schemeString = "edu://edu/" ;

    @Override
    public void initView() {
        setContentView(R.layout.activity_jump_app);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Requiring more characters than the prefix keeps the substring below in range.
        if(intent != null && intent.getDataString() != null && intent.getDataString().length() > schemeString.length()){
            String webViewUrl = "" ;
            String data = intent.getDataString();
            data = data.substring(schemeString.length()+1);
            if (data.startsWith("url=")) {
                webViewUrl = data.substring("url=".length()) ;
                webViewUrl = Uri.decode(webViewUrl) ;
                if(webViewUrl.contains("repairParams=")){
                    // Splits at the first question mark only; the query part goes through
                    // ReapirUrlUtils.getUrl and the literal repairParams= is removed from the part
                    // before it.
                    String[] urlStr = webViewUrl.split("\\?", 2) ;
                    if(urlStr.length == 2){
                        urlStr[1] = ReapirUrlUtils.getUrl(urlStr[1]) ;
                    }
                    webViewUrl = urlStr[0].replace("repairParams=","") + (urlStr.length == 2 ? "?" + urlStr[1] : "") ;
                }
                // only the app's own pages open in its web view
                if (!webViewUrl.startsWith(WebUrl.IMAGE_ADDRESS + "/")) {
                    detail.setText("传输错误");
                    return;
                }
                Log.d("webViewUrl",webViewUrl);

                Intent intent1 = new Intent(this , AdWebContentActivityNew.class) ;
                intent1.putExtra(AdWebContentActivityNew.URL , webViewUrl) ;
                startActivity(intent1);
                finish();
            }
        }else{
            detail.setText("传输错误");
        }
    }

    @Override
    public void initListener() {

    }
}
