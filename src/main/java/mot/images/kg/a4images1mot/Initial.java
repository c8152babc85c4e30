/*
 * Shows the launcher layout and wires its Play button to start GameActivity with an explicit
 * intent. This activity does not finish, so it stays beneath the game.
 */
package mot.images.kg.a4images1mot;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The launcher activity: its Play button opens the game. GameActivity's back press returns here.
 */
public class Initial extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial);
        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Initial.this, GameActivity.class));
            }
        });
    }
}
